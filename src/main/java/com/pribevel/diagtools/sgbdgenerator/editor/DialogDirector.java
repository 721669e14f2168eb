/*
 * Coordinates the SGBD editor: it builds each sub-form together with its mediator, holds the
 * working SGBD and the Muster-SGBD with their files, and moves data between disk, the model
 * objects and the forms. Loading goes through read(), which unmarshals XML into an Sgbd, and then
 * initialize(), which fills any missing sub-structures with empty objects before handing the model
 * to every mediator and to the generator. Saving validates first, then marshals and clears the
 * edited flag. Two load flags gate saving and locking, because both the SGBD and the Muster-SGBD
 * must be present. A stored file timestamp lets callers detect that the SGBD file changed on disk
 * since it was last read or written.
 */
package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.SgbdGeneratorUtil;
import com.pribevel.diagtools.sgbdgenerator.base.Company;
import com.pribevel.diagtools.sgbdgenerator.base.Includes;
import com.pribevel.diagtools.sgbdgenerator.base.Jobs;
import com.pribevel.diagtools.sgbdgenerator.base.LhHeader;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.SgbdHead;
import com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory;
import com.pribevel.diagtools.sgbdgenerator.base.SgbdParameters;
import com.pribevel.diagtools.sgbdgenerator.base.StandardIncludes;
import com.pribevel.diagtools.sgbdgenerator.base.UserIncludes;
import com.pribevel.diagtools.sgbdgenerator.generator.Generator;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularConstants;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularHead;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularHistory;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularStandardIncludes;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularStatusSteuern;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularTables;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularUserIncludes;
import com.pribevel.diagtools.sgbdgenerator.gui.FormularUserTables;
import com.pribevel.diagtools.sgbdgenerator.gui.MainFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.xml.bind.UnmarshalException;

public class DialogDirector {

	/**
	 * Must be set through setFrame before showSgbd, showStatusline, showTitle, generate or
	 * getSgsIncPath run, since those dereference it without a null check.
	 */
	MainFrame frame=null;

	Generator generator=null;

	Sgbd actualsgbd = null; // Pointer auf aktuelle diagnosefähige SGBD-Datei
	Sgbd mustersgbd = null; // Pointer auf aktuelle Muster-SGBD-Datei
    /**
     * Stays null until readDummySgbd succeeds, and is reset to null when that read fails.
     */
    Sgbd dummysgbd = null;
	File actualsgbdfile = new File("");
	/**
	 * Modification time of actualsgbdfile in milliseconds, as recorded by refreshSgbdLastModified;
	 * sgbdChangedOnDisk compares the current disk time against it.
	 */
	long sgbdFileLastModified = 0;
	File mustersgbdfile = new File("");

	/**
	 * Overwritten by read, validate and write on failure, never cleared on success, so it only
	 * means something right after a call returned false or null.
	 */
	private String sErrorText = ""; // Letzte Fehlermeldung (aus den Exceptions)
	/**
	 * Selects the branch changeLockFormular takes; every effective toggle flips it, and
	 * lockFormular and unlockFormular preset it before toggling.
	 */
	private boolean bLocked=true; // Eingabefelder entsperren oder sperren
	private boolean bIsDocEdited=false; // Sind Daten geändert worden und noch nicht gespeichert oder ?

	/**
	 * Both load flags must be true before writeActualSgbd writes anything or changeLockFormular
	 * changes any form; each is false while its read is in progress and stays false after a failed
	 * read.
	 */
	private boolean bSgbdIsLoaded=false;
	private boolean bMusterSgbdIsLoaded=false;
    
    private SgbdGeneratorUtil util = new SgbdGeneratorUtil();
    
    private String sLogFilePath; // protocol file path

	// Teilformulare und die zugehörigen Mediatoren
	FormularHead formularHead;
	FormularHistory formularHistory;
	FormularConstants formularConstants;
	FormularStandardIncludes formularStandardIncludes;
	FormularUserIncludes formularUserIncludes;
	FormularTables formularTables;
	FormularUserTables formularUserTables;
	FormularStatusSteuern formularStatusSteuern;
	MediatorHead mediatorHead;
	MediatorHistory mediatorHistory;
	MediatorConstants mediatorConstants;
	MediatorStandardIncludes mediatorStandardIncludes;
	MediatorUserIncludes mediatorUserIncludes;
	MediatorTables mediatorTables;
	MediatorUserTables mediatorUserTables;
	MediatorStatusSteuern mediatorStatusSteuern;

	MusterSgbdKonverter mustersgbdkonverter=null;

	/**
	 * Wires each mediator and form in three steps: mediator created with this director, form
	 * initialized with director and mediator, then mediator given its form, so both directions
	 * exist before initialize calls the mediators.
	 */
	public DialogDirector() {
		mediatorHead = new MediatorHead(this);
		formularHead = new FormularHead();
		formularHead.initialize(this,mediatorHead);
		mediatorHead.setFormular(formularHead);
		
		mediatorHistory = new MediatorHistory(this);
		formularHistory = new FormularHistory();
		formularHistory.initialize(this,mediatorHistory);
		mediatorHistory.setFormular(formularHistory);

		mediatorConstants = new MediatorConstants(this);
		formularConstants = new FormularConstants();
		formularConstants.initialize(this,mediatorConstants);
		mediatorConstants.setFormular(formularConstants);

		mediatorStandardIncludes = new MediatorStandardIncludes(this);
		formularStandardIncludes = new FormularStandardIncludes();
		formularStandardIncludes.initialize(this,mediatorStandardIncludes);
		mediatorStandardIncludes.setFormular(formularStandardIncludes);

		mediatorUserIncludes = new MediatorUserIncludes(this);
		formularUserIncludes = new FormularUserIncludes();
		formularUserIncludes.initialize(this,mediatorUserIncludes);
		mediatorUserIncludes.setFormular(formularUserIncludes);

		mediatorTables = new MediatorTables(this);
		formularTables = new FormularTables();
		formularTables.initialize(this,mediatorTables);
		mediatorTables.setFormular(formularTables);

		mediatorUserTables = new MediatorUserTables(this);
		formularUserTables = new FormularUserTables();
		formularUserTables.initialize(this,mediatorUserTables);
		mediatorUserTables.setFormular(formularUserTables);

		mediatorStatusSteuern = new MediatorStatusSteuern(this);
		formularStatusSteuern = new FormularStatusSteuern();
		formularStatusSteuern.initialize(this,mediatorStatusSteuern);
		mediatorStatusSteuern.setFormular(formularStatusSteuern);

		// The models and the generator must exist before initialize runs, because initialize
		// passes each model to the generator.
		actualsgbd = new Sgbd();
		mustersgbd = new Sgbd();
		generator = new Generator();
		
		// The Muster model is initialized first and the working model second; each call replaces
		// the generator's model, so the generator ends up holding actualsgbd.
		initialize(mustersgbd);
		
		initialize(actualsgbd);
		// Created last so it receives a director whose forms, mediators and models are already set
		// up.
		mustersgbdkonverter = new MusterSgbdKonverter(this);
	}

	// Initialisiere Formularwerte in allen Teilformularen
	public void initialize(Sgbd sgbd) {
		// A null version becomes an empty string, so the model never carries null here.
		if (sgbd.getMusterSgbdVersion()==null)
			sgbd.setMusterSgbdVersion("");

		if (sgbd.getSgbdHead()==null) {
			SgbdHead h = new SgbdHead();
			sgbd.setSgbdHead(h);
		}
		mediatorHead.initialize(sgbd);

		if (sgbd.getSgbdHistory()==null) {
			SgbdHistory h = new SgbdHistory();
			sgbd.setSgbdHistory(h);

			// A freshly created history also gets a header whose id, company content and date hold
			// empty text, so all three objects exist.
			LhHeader lhh = new LhHeader();
			lhh.setLhId("");
			lhh.setCompany(new Company());
			lhh.getCompany().setContent("");
			lhh.setDate("");
			sgbd.getSgbdHistory().setLhHeader(lhh);

		}
		mediatorHistory.initialize(sgbd);

		if (sgbd.getSgbdParameters()==null ) {
			SgbdParameters p = new SgbdParameters();
			sgbd.setSgbdParameters(p);
		}
		mediatorConstants.initialize(sgbd);

		mediatorTables.initialize(sgbd);
		mediatorUserTables.initialize(sgbd);

		// Both include lists are created only when the whole Includes object is absent; an
		// existing Includes missing one of its lists is left unchanged.
		if (sgbd.getIncludes()==null) {
			Includes h = new Includes();
			sgbd.setIncludes(h);
			StandardIncludes standardIncludes = new StandardIncludes();
			sgbd.getIncludes().setStandardIncludes(standardIncludes);
			UserIncludes userIncludes = new UserIncludes();
			sgbd.getIncludes().setUserIncludes(userIncludes);
		}
		if (sgbd.getJobs()==null) {
			Jobs j = new Jobs();
			sgbd.setJobs(j);
		}
		mediatorStandardIncludes.initialize(sgbd);
		mediatorUserIncludes.initialize(sgbd);

		mediatorStatusSteuern.initialize(sgbd);
		
		generator.setSgbd(sgbd);
	}

    public void setFrame(MainFrame frame) {
        this.frame = frame;
    }
    
    public MainFrame getMainFrame() {
        return this.frame;
    }

    public Sgbd getDummySgbd() {
		return dummysgbd;
	}
    
    public Sgbd getSgbd() {
        return actualsgbd;
    }
    
    /**
     * 
     * @return sgbd
     */
    public Sgbd getActualSgbd() {
        return actualsgbd;
    }

    /**
     * 
     * @return sgbd
     */
    public Sgbd getMusterSgbd() {
        return mustersgbd;
    }

    /**
     * @param File f
     */
    public void setSgbdFile(File f) {
        actualsgbdfile = f;
    }
    
    public File getSgbdFile() {
        return actualsgbdfile;
    }

    /**
     * @param File f
     */
    public void setMusterSgbdFile(File f) {
        mustersgbdfile = f;
    }
    
    /**
     * @return File
     */
    public File getMusterSgbdFile() {
        return mustersgbdfile;
    }

	public MediatorHead getMediatorHead() {
		return mediatorHead;
	}

	public FormularHead getFormularHead() {
		return formularHead;
	}

	public FormularHistory getFormularHistory() {
		return formularHistory;
	}

	public MediatorConstants getMediatorConstants() {
		return mediatorConstants;
	}

	public FormularConstants getFormularConstants() {
		return formularConstants;
	}

	public FormularStandardIncludes getFormularStandardIncludes() {
		return formularStandardIncludes;
	}

	public MediatorStandardIncludes getMediatorStandardIncludes() {
		return mediatorStandardIncludes;
	}

	public FormularUserIncludes getFormularUserIncludes() {
		return formularUserIncludes;
	}

	public FormularTables getFormularTables() {
		return formularTables;
	}

	public MediatorTables getMediatorTables() {
		return mediatorTables;
	}

	public FormularUserTables getFormularUserTables() {
		return formularUserTables;
	}

	public MediatorUserTables getMediatorUserTables() {
		return mediatorUserTables;
	}

	public FormularStatusSteuern getFormularStatusSteuern() {
		return formularStatusSteuern;
	}

	public MediatorStatusSteuern getMediatorStatusSteuern() {
		return mediatorStatusSteuern;
	}
    
	public String getErrorText() { return sErrorText; }
	
	/**
	 * Takes the absolute gap between the stored and the current timestamp and reports a change
	 * only above one second. Example: stored 10000, disk 10800 gives 800 and false; disk 11500
	 * gives 1500 and true. Because the gap is absolute, a disk time older than the stored one also
	 * counts.
	 */
	public boolean sgbdChangedOnDisk() {

		long check = actualsgbdfile.lastModified();
		System.out.println("sgbdChangedOnDisk() ");
		System.out.print("Datum geladene Sgbd: ");
		System.out.println(new Date(sgbdFileLastModified).toString());
		System.out.println(sgbdFileLastModified);
		System.out.print("Datum Sgbd (Laufwerk): ");
		System.out.println(new Date(check).toString());
		System.out.println(check);
        long diff;
        if (sgbdFileLastModified < check)
            diff = check - sgbdFileLastModified;
        else
            diff = sgbdFileLastModified - check;
		return (diff > 1000);
	}
	
	/**
	 * Call after every read or write of the SGBD file so that later sgbdChangedOnDisk checks
	 * measure against this state; only the final assignment has an effect, the prints are
	 * diagnostics.
	 */
	public void refreshSgbdLastModified() {

		System.out.println("refreshSgbdLastModified() ");
		System.out.print("Datum geladene Sgbd: ");
		System.out.println(new Date(sgbdFileLastModified).toString());
		System.out.println(sgbdFileLastModified);
		System.out.print("Datum Sgbd (Laufwerk): ");
		System.out.println(new Date( actualsgbdfile.lastModified() ).toString());
		System.out.println(actualsgbdfile.lastModified());
		sgbdFileLastModified = actualsgbdfile.lastModified();
	}

	/**
	 * Daten geändert und noch nicht gespeichert
	 */
	public void setDocIsEdited() {
		bIsDocEdited = true;
	}
	
	/**
	 * Daten wurden gespeichert oder unverändert geladen
	 */
	public void setDocIsNotEdited() {
		bIsDocEdited = false;
	}
	
	/**
	 * 
	 * @return Wahr, wenn ungespeicherte Daten geändert wurden; falsch sonst
	 */
    public boolean isDocEdited() {
        return bIsDocEdited;
    }
    
	/**
	 * Zeige Daten der aktuellen SGBD
	 */
    public void showSgbd() {
        mediatorConstants.show();
        mediatorHead.show();
        mediatorHistory.show();
        mediatorStandardIncludes.show();
        mediatorUserIncludes.show();
        mediatorTables.show();
        mediatorUserTables.show();
        mediatorStatusSteuern.show();
        showStatusline();
        showTitle();
    }
    
    /**
     * Zeige Daten der aktuellen und der Muster-SGBD in der Statuszeile an
     */
    public void showStatusline() {
        if ( getSgbd() != null)
            frame.setSgbdName(getSgbdFile().getName(), getSgbd().getSgbdHead().getEcu());
        if ( getSgbd() != null && getMusterSgbd() != null && getMusterSgbd().getMusterSgbdName() != null && getMusterSgbd().getMusterSgbdName().length()>0 ) {
            frame.setMusterSgbdName(getSgbd().getMusterSgbdName());
            frame.setMusterSgbdVersion(getSgbd().getMusterSgbdVersion());
        }
    }
    
	/**
	 * Zeige Daten der aktuellen SGBD in der Titelzeile an
	 */
    public void showTitle() {
        if (bIsDocEdited)
            frame.setTitle( "SGBD-Generator v2.3.3 - " + getSgbdFile().getPath() + " *");
        else
            frame.setTitle( "SGBD-Generator v2.3.3 - " + getSgbdFile().getPath() );
    }
    
	// Zähler in den Tab's aktualisieren
	public void updateAllTables() {
		formularHead.UpdateAllTables();
		formularHistory.UpdateAllTables();
		formularConstants.UpdateAllTables();
		formularUserIncludes.UpdateAllTables();
		formularTables.UpdateAllTables();
		formularUserTables.UpdateAllTables();
		formularStatusSteuern.UpdateAllTables();
	}

	/**
	 * (Re)konvertiere diagnosefähige SGBD Muster2SGBD
	 * 
	 * @param sgbdpath		Pfad zur diagnosefähigen SGBD
	 * @param mustersgbdpath	Pfad zur Muster-SGBD
	 */
	public void convertSgbd(String sgbdpath, String mustersgbdpath) {
		mustersgbdkonverter.setSgbdPaths(sgbdpath,mustersgbdpath);
		mustersgbdkonverter.convert();
	}
	
	/**
	 * @param filepath Filename
	 * 
	 * Read in a dummy sgbd
	 */
	public boolean readDummySgbd(String filepath) {

		File f = new File(filepath);

			dummysgbd = read(f);
			if ( dummysgbd != null )
				initialize(dummysgbd);
            else
                return false;

        return true;
    }
    
    /**
     * @param filepath	Filename
     * 
     * Read in a diagnosefaehige SGBD 
     */
	public boolean readActualSgbd(String filepath) {

		// wird waehrend des Einlesens auf FALSE gesetzt um anzuzeigen, dass
		// die Daten noch nicht konsistent sein koennen
		bSgbdIsLoaded = false;

		System.out.println("read SGBD " + filepath);
		actualsgbdfile = new File(filepath);
		refreshSgbdLastModified();

			actualsgbd = read(actualsgbdfile);
			if ( actualsgbd != null ) {
				initialize(actualsgbd);
				bSgbdIsLoaded = true;
			}
            else
                return false;

        return true;
    }
    
    /**
     * @param filepath	Filename
     * 
     * Read in a Muster-SGBD 
     */
	public boolean readMusterSgbd(String filepath) {

		// wird waehrend des Einlesens auf FALSE gesetzt um anzuzeigen, dass
		// die Daten noch nicht konsistent sein koennen
		bMusterSgbdIsLoaded = false;

		System.out.println("read Muster-SGBD " + filepath);
		mustersgbdfile = new File(filepath);

			mustersgbd = read(mustersgbdfile);
			if ( mustersgbd != null ) {
				bMusterSgbdIsLoaded = true;
			}
            else
                return false;

        return true;
    }
    
    /**
     * @param File f
     * @return Sgbd
     * 
     * Initialisiere die Sgbd-Daten :
     * Sgbd.unmarshal() laedt eine xml-Datei und erstellt
     * eine SGBD-Struktur
     */
    private Sgbd read(File f) {
        boolean bOk = true;
        Sgbd s = null;
        FileInputStream fIn = null;
        
        try {
            fIn = new FileInputStream(f);
            s = Sgbd.unmarshal(fIn);
        } catch (UnmarshalException ue) {
            System.out.println("UnmarshalException in function read " + ue.getMessage());
            sErrorText = "Fehler in der XML-Struktur: " + ue.getMessage();
            bOk = false;
        } catch (Exception e) {
            System.out.println("Exception in function read " + e.getMessage());
            sErrorText = e.getMessage();
            bOk = false;
        } finally {
            try {
            	if (fIn != null)
                	fIn.close();
            } catch (IOException e) {
            	System.out.println("exception in function read " + e.getMessage());
		        sErrorText = e.getMessage();
            }
	    }
	    
        return s;
    }

    /**
     * @param Sgbd s
     * @return boolean
     * 
     * Pruefe die Sgbd-Daten :
     * Sgbd.validate() gleicht den Inhalt mit der Grammatik ab
     */
    public boolean validate(Sgbd s) {
        try {
            s.validate();
            return true;
        } catch (Exception e) {
            System.out.println("IOException in function validate " + e.getMessage());
            sErrorText = e.getMessage();
            return false;
        }
	}

	/**
	 * @return true bei O.K., false bei Fehler
	 */
	public boolean writeActualSgbd() {
		boolean bOk = true;

		if ( bSgbdIsLoaded && bMusterSgbdIsLoaded ) {
			bOk = write( actualsgbdfile, actualsgbd );
			refreshSgbdLastModified();
			showSgbd();
		} // if
		return bOk;
	}

	/**
	 * @return false, wenn SGBD und Muster-SGBD geladen sind; true sonst
	 */
	public boolean writeMusterSgbd() {
		boolean bOk = true;

		if ( bSgbdIsLoaded && bMusterSgbdIsLoaded ) {
			bOk = false;
		} // if
		return bOk;
	}

    /**
     * Validation runs before the output stream is opened because opening a FileOutputStream
     * truncates the file, so an invalid model leaves the existing file intact. The edited flag is
     * cleared only after marshal returns normally.
     */
    private boolean write(File f, Sgbd s) {
        boolean bOk = true;
        FileOutputStream fOut = null;
        if (!validate(s)) {
            System.out.println("XML-Data not validate");
            return false;
        }
        try {
            fOut = new FileOutputStream(f);

            s.marshal(fOut);
            bIsDocEdited = false;
        } catch (IOException ie) {
            System.out.println("IOException in function write " + ie.getMessage());
            sErrorText = ie.getMessage();
            bOk = false;
        } catch (Exception e) {
            System.out.println("exception in function write " + e.getMessage());
            sErrorText = e.getMessage();
            bOk = false;
        } finally {
            try {
                // fOut is still null when the stream constructor threw, so there is nothing to
                // close.
                if (fOut != null)
                    fOut.close();
            } catch (IOException e) {
                System.out.println("exception in function write " + e.getMessage());
                sErrorText = e.getMessage();
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**
     * @param sFilename
     * @return boolean
     * 
     * Generiere aus einer Sgbd-Struktur eine fertige, kompilierbare Sgbd
     */
	public boolean generate(String sFilename) {
        SgbdGeneratorUtil util = new SgbdGeneratorUtil();
        String logFilename="";
        
        try {
            logFilename = getMainFrame().getLogDir() + File.separator + util.stripPath(util.stripExtension(sFilename)) + ".genB2S.txt";
        }
        catch(Exception e) {
        	logFilename = null;
        }
        
        setLogFilePath(logFilename);
        
        //alte SGS, ERR loeschen
        new File(sFilename).delete();
        new File(sFilename+".err").delete();
        
		generator.setProtocolFile(logFilename);
		return generator.generate(
			sFilename,
			frame.getFilePath("Option.SpezIncludePath"),
			frame.getFilePath("Option.ExternSgbdPath") );
	}

	/**
	 * Eingabefelder entsperren
	 */
	public void lockFormular() {
		bLocked=false;
		changeLockFormular();
	}
	/**
	 * Eingabefelder sperren
	 */
	public void unlockFormular() {
		bLocked=true;
		changeLockFormular();
	}
	/**
	 * Eingabefelder entsperren und gesperrte freigeben oder
	 * gesperrte Eingabefelder sperren
	 */
	public void changeLockFormular() {
		if (bSgbdIsLoaded && bMusterSgbdIsLoaded) {
			if (bLocked) {
				bIsDocEdited=true;
				showTitle();
				bLocked=!bLocked;
				formularHead.lockFormular(true);
				formularHistory.lockFormular(true);
				formularConstants.lockFormular(true);
				formularStandardIncludes.lockFormular(true);
				formularUserIncludes.lockFormular(true);
				// getSgbdProtocol must return non-null here, otherwise equalsIgnoreCase throws
				// before any remaining form is switched.
				if ( actualsgbd.getSgbdProtocol().equalsIgnoreCase("DS2") )
					formularTables.lockFormular(false);
				else
					formularTables.lockFormular(true);
				formularUserTables.lockFormular(true);
				formularStatusSteuern.lockFormular(true);
			} else {
				updateAllTables(); // Neue Felder am Ende aufnehmen !!!
				bLocked=!bLocked;
				formularHead.lockFormular(false);
				formularHistory.lockFormular(false);
				formularConstants.lockFormular(false);
				formularStandardIncludes.lockFormular(false);
				formularUserIncludes.lockFormular(false);
				formularTables.lockFormular(false);
				formularUserTables.lockFormular(false);
				formularStatusSteuern.lockFormular(false);
			}
		}
	}

    /**
     * 
     * @return String
     */
    public String getSgsIncPath() {
        return frame.getProperty("Option.ExternSgbdPath");
    }
    
    /**
     * 
     * @return sLogFilePath
     */
    public String getLogFilePath() {
        return sLogFilePath;
    }

    /**
     * 
     * @param sLogFilePath
     */
    public void setLogFilePath(String sLogFilePath) {
        this.sLogFilePath = sLogFilePath;
    }
}
