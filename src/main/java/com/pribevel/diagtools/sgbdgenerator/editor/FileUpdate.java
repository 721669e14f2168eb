/*
 * Updates a local directory from a ZIP file the user chooses. The target key sets the dialog
 * titles and picks the destination directory from the main frame's properties. A file chooser then
 * picks the archive, and ZipUnzip extracts it. Text returned by the extraction collects in the
 * protocol and warning buffers and is shown afterwards in an info dialog and a protocol dialog.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.gui.DialogProtocol;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;
import com.pribevel.diagtools.sgbdgenerator.packaging.ZipUnzip;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileUpdate
{
	public static final String MUSTER_SGBD = "muster-sgbd";
	public static final String STANDARD_INCLUDES = "standard-includes";

	private JFrame parent=null;
	private MainFrame mainframe=null;
	
	/**
	 * Protocol and warning text are only ever appended, so on a reused instance a later update
	 * shows the earlier text as well.
	 */
	private StringBuffer protocol=new StringBuffer();
	private StringBuffer warning=new StringBuffer();

	private String fileChooserTitle="";
	private String protocolTitle="";
	private String targetDirname="";
	
public FileUpdate(JFrame parent,MainFrame mainframe)
	{
	this.parent=parent;
	this.mainframe=mainframe;
	}

/**
 * Each step runs only if the previous one succeeded, so an unknown target or a cancelled chooser
 * stops before extraction. The warning and protocol dialogs are still shown whenever their buffers
 * hold text.
 */
public void update(String target)
	{
	boolean bSuccess=true;
	
	// in Abhängigkeit von zu "target" wird gesetzt:
	// - titel für das Auswahlfenster (für im Upload-Quellverzeichnis)
	// - protokoll-Titel
	// - upload-Zielverzeichnis
	if (bSuccess)
		bSuccess=setUpdateParameter(target);

	// Name der upload-ZIP-Datei aus dem Quellverzeichnis durch chooser holen
	// sonst null
	String sourceZipfilename="";
	if (bSuccess)
		{
		sourceZipfilename=chooseUpdateSourceFilename(fileChooserTitle);
		bSuccess=(sourceZipfilename!=null);
		}
	
	// Daten aus dem upload-Quellverzeichnis werden ins upload-Zielverzeichnis kopiert
	if (bSuccess)
		bSuccess=copyZipdataToTarget(sourceZipfilename,targetDirname);
		
	// Warnungen anzeigen
	if (!(warning.toString()).equals(""))
		{
		SgbdGeneratorUtil util=new SgbdGeneratorUtil();
		util.UserInfoDialog(warning.toString());
		}

	// Protokoll anzeigen
	if (!(protocol.toString()).equals(""))
		{
		DialogProtocol dlg = new DialogProtocol(parent ,protocolTitle, true);
		dlg.setEditor(mainframe.getProperty("Option.Editorpfad"));
		dlg.setText(protocol.toString());
		dlg.showDialog();
		}		
	}
// Abhängig vom String "target" werden Titel und Zielverzeichnis gesetzt
// Bei unbekanntem target wird false retourniert sonst true
private boolean setUpdateParameter(String target)
	{
	// Only the two key constants are accepted, and both checks call equals on target, so a null
	// target throws NullPointerException.
	boolean bSuccess=false;
	// Kopie der Muster-SGBDen
	if (target.equals(MUSTER_SGBD))
		{
		protocolTitle="Update Muster- SGBD";
		fileChooserTitle="Zipdatei mit Muster-SGBDen auswählen ";
		targetDirname=mainframe.getProperty("Option.MusterSgbdPath");
		bSuccess=true;
		}
	if (target.equals(STANDARD_INCLUDES))
		{
		protocolTitle="Update Standard-Includes";
		fileChooserTitle="Zipdatei mit Standard-Includes auswählen ";
		targetDirname=mainframe.getProperty("Option.ExternSgbdPath");
		bSuccess=true;
		}
	return bSuccess;
	}
	
private String chooseUpdateSourceFilename(String title)
	{
	String updateSourceFilename=null;
	JFileChooser jFileChooser1 = new JFileChooser();
	jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
	// The chooser opens in the working directory; cancelling, or selecting something that is not
	// an existing file, yields null.
	jFileChooser1.setCurrentDirectory(new File("."));
	jFileChooser1.setDialogTitle(title);
	if (jFileChooser1.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
		{
		File file=jFileChooser1.getSelectedFile();
		if (file.isFile())
			updateSourceFilename=file.getAbsolutePath();
		}
	return updateSourceFilename;
	}
/** Daten aus der upload-ZIP-Datei werden ins upload-Zielverzeichnis entpackt
  * Protokoll und Warnungen bzgl. beim kopieren aufgetretener Fehler werden gesammelt
  */
private boolean copyZipdataToTarget(String zipfileSource,String targetDirname)
	{
	boolean success;
	ZipUnzip zipdata=new ZipUnzip(zipfileSource);
	success=zipdata.Unzip(targetDirname);
	// Output is collected whether or not the extraction succeeded.
	protocol.append(zipdata.getProtocol());
	warning.append(zipdata.getWarning());
	return success;
	}
}
