/*
 * Lets the user pick a zip archive of sample PABD files and unpacks it into a directory taken from
 * the main frame's properties. update runs three steps in order (choose file, resolve target
 * directory, unzip), and each step runs only if the one before succeeded. Text collected by the
 * unzip is shown afterwards: warnings in a message dialog, the protocol in a modal dialog. Both
 * buffers are fields and accumulate across calls on the same instance.
 */
package com.pribevel.diagtools.pabdgenerator.update;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.gui.DialogProtocol;
import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;
import com.pribevel.diagtools.pabdgenerator.packaging.ZipUnzip;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileUpdate
{
	/**
	 * This is the only target that getTargetDirname maps to a directory; any other value ends the
	 * update before unzipping.
	 */
	public final static String MUSTER_XML = "muster-xml";
	
	String titleFileChooser = "Zipdatei mit Muster-PABDen auswählen ";
	String titleProtocol = "Update Muster- PABD";
	private JFrame parent = null;
	private MainFrame mainframe = null;
	/**
	 * Filled only by copyZipdataToTarget, so it stays empty when the user cancels and then no
	 * protocol dialog appears.
	 */
	private StringBuffer protocol = new StringBuffer();
	private StringBuffer warning = new StringBuffer();

	public FileUpdate(JFrame parent, MainFrame mainframe)
	{
		this.parent = parent;
		this.mainframe = mainframe;
	}

	//Führt das Update komplett durch
	public void update(String target)
	{
		String targetDirname = "";
		String sourceZipfilename = "";

		boolean bSuccess = true;
		
		if (bSuccess)
		{
			sourceZipfilename = chooseUpdateSourceFilename(titleFileChooser);
			if (sourceZipfilename == null)
				bSuccess = false;
		}
			
		if (bSuccess)
		{
			targetDirname = getTargetDirname(target);
			if (targetDirname == null)
				bSuccess = false;
		}
		
		if (bSuccess)
		{
			bSuccess = copyZipdataToTarget(sourceZipfilename, targetDirname);
		}
		
		// Warnings are shown even when the unzip failed; bSuccess itself is never reported to the
		// user.
		if (!warning.toString().equals(""))
		{
			PabdGeneratorUtil util = new PabdGeneratorUtil();
			util.UserInfoDialog(warning.toString());
		}
		
		if (!protocol.toString().equals(""))		
		{
			DialogProtocol dlg = new DialogProtocol(parent, titleProtocol, true);
			dlg.setText(protocol.toString());
			dlg.showDialog();
		}
	}
	
	//In welches Verzeichnis soll dann entpackt werden aus der Menüauswahl
	private String getTargetDirname(String target)
	{
		// A null target throws NullPointerException here.
		if (target.equals(MUSTER_XML))
		{
			return mainframe.getProperty("Option.MusterPabdPath");
		}
		else
		{
			return null;
		}
	}
	
	//Auswahldialog (im Augenblick 'All files')
	private String chooseUpdateSourceFilename(String title) 
	{
		String updateSourceFilename = null;
		JFileChooser jFileChooser1 = new JFileChooser();
		jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jFileChooser1.setCurrentDirectory(new File("."));
		jFileChooser1.setDialogTitle(title);
		if (jFileChooser1.showOpenDialog(parent)
				== JFileChooser.APPROVE_OPTION) 
		{
			File file = jFileChooser1.getSelectedFile();
			// A typed-in name that is not an existing file returns null, just as a cancel does.
			if (file.isFile())
				updateSourceFilename = file.getAbsolutePath();
		}
		return updateSourceFilename;
	}

	//Zip zip nach ziel entpacken
	private boolean copyZipdataToTarget(
			String zipfileSource, 
			String targetDirname)
	{
		ZipUnzip zipdata = new ZipUnzip(zipfileSource);
		boolean success = zipdata.Unzip(targetDirname);
		// Protocol and warning text are appended whether or not Unzip succeeded.
		protocol.append(zipdata.getProtocol());
		warning.append(zipdata.getWarning());
		
		return success;
	}

}
