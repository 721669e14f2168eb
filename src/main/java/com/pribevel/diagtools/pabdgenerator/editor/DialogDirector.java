/*
 * Holds the forms, their mediators, the generator and the PABD objects, and coordinates loading,
 * showing, locking, validating, saving and generating. Each mediator and form pair is linked both
 * ways in the constructor. initialize(Pabd) then binds all mediators and the generator to one
 * Pabd, and the last Pabd passed in is the one the dialogs edit. The read methods replace a Pabd
 * and set the loaded flags; writing and locking do nothing until both the actual and the Muster
 * PABD are loaded. Calls that touch the frame need setFrame to have run first.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.PabdGeneratorUtil;
import com.pribevel.diagtools.pabdgenerator.base.Pabd;
import com.pribevel.diagtools.pabdgenerator.generator.Generator;
import com.pribevel.diagtools.pabdgenerator.gui.Formular;
import com.pribevel.diagtools.pabdgenerator.gui.FormularAdvancedParameter;
import com.pribevel.diagtools.pabdgenerator.gui.FormularCodeblock;
import com.pribevel.diagtools.pabdgenerator.gui.FormularHead;
import com.pribevel.diagtools.pabdgenerator.gui.FormularHistory;
import com.pribevel.diagtools.pabdgenerator.gui.FormularParameter;
import com.pribevel.diagtools.pabdgenerator.gui.MainFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.UnmarshalException;

/** Klasse für die Steuerung der Dialoge
  Die Klasse enthält alle Dialoge und alle notwendigen Objekte zum
  Bearbeiten des Jobs: Pabd, MusterPabd, Generator ...
 */

public class DialogDirector {
	MainFrame frame = null;

	// Objekte für die Verarbeitung des Jobs : Formulare und Generator
	Generator generator = null;
	/**
	 * Replaced by readActualPabd; it becomes null if that read fails.
	 */
	Pabd    actualpabd     = null;
	Pabd    musterpabd     = null;
        /**
         * Stays null until readDummyPabd is called.
         */
        Pabd    dummypabd      = null;
	File    actualpabdfile = new File("");
	File    musterpabdfile = new File("");
	private String  sErrorText = "";
	/**
	 * Flipped by changeLockFormular; its value after each call is passed to the frame's lock
	 * button.
	 */
	private boolean bLocked = true;           // Lock State für die Tabellen
	/**
	 * Set by setDocIsEdited and by changeLockFormular, and cleared after a successful write;
	 * showTitle adds " *" while it is set.
	 */
	private boolean bIsDocEdited = false;
	/**
	 * Both load flags must be true before writeActualPabd writes or changeLockFormular does
	 * anything.
	 */
	private boolean bPabdIsLoaded = false;
	private boolean bMusterPabdIsLoaded = false;

	FormularParameter         formularParameter;
	FormularAdvancedParameter formularAdvancedParameter;
	FormularCodeblock         formularCodeblock;
	FormularHistory           formularHistory;
	FormularHead              formularHead;

	MediatorParameter         mediatorParameter;
	MediatorAdvancedParameter mediatorAdvancedParameter;
	MediatorHistory           mediatorHistory;
	MediatorHead              mediatorHead;
	
	// Konverter
	MusterPabdKonverter musterpabdkonverter = null;

/** Konstruktor
 *  Legt alle Fenster für die PABD-Daten an
 */
public DialogDirector() {
    // Each mediator exists before its form's initialize receives it, and it gets the form back
    // through setFormular, so the pair can reach each other.
    mediatorParameter = new MediatorParameter(this);
    formularParameter = new FormularParameter();
    formularParameter.initialize(this, mediatorParameter);
    mediatorParameter.setFormular(formularParameter);

    mediatorAdvancedParameter = new MediatorAdvancedParameter(this);
    formularAdvancedParameter = new FormularAdvancedParameter();
    formularAdvancedParameter.initialize(this, mediatorAdvancedParameter);
    mediatorAdvancedParameter.setFormular(formularAdvancedParameter);

    // The code-block form gets no mediator and no initialize call here.
    formularCodeblock = new FormularCodeblock();

    mediatorHistory = new MediatorHistory(this);
    formularHistory = new FormularHistory();
    formularHistory.initialize(this, mediatorHistory);
    mediatorHistory.setFormular(formularHistory);

    mediatorHead = new MediatorHead(this);
    formularHead    = new FormularHead();
    formularHead.initialize(this, mediatorHead);
    mediatorHead.setFormular(formularHead);

    // lege das Objekt für die PABD an
    actualpabd = new Pabd();
    musterpabd = new Pabd();

    // The generator must exist before initialize is called, because initialize passes the Pabd to
    // it.
    generator = new Generator();

    initialize(musterpabd);
    // Called after the Muster PABD, so the mediators and the generator end up bound to actualpabd.
    initialize(actualpabd);

    // Konverter für die Muster PABD
    musterpabdkonverter = new MusterPabdKonverter(this);
    
  } // Constructor

/** Initialisiert alle Dialogfenster
 *  Belegt die Tabellen mit den Daten
 */
public void initialize(Pabd pabd) {

    // Every call rebinds all four mediators and the generator to the given object, replacing any
    // earlier binding.
    mediatorParameter.initialize(pabd);
    mediatorAdvancedParameter.initialize(pabd);
    mediatorHistory.initialize(pabd);
    mediatorHead.initialize(pabd);
    
    generator.setPabd(pabd);
  }
  
/** setFrame
 */
public void setFrame(MainFrame frame) {
  this.frame = frame;
}
public MainFrame getMainFrame() {
    return frame;
  }
  public Pabd getDummyPabd(){
    return dummypabd;
  }
public Pabd getPabd() {
    return actualpabd;
  }
public Pabd getActualPabd() {
    return actualpabd;
  }
public Pabd getMusterPabd() {
    return musterpabd;
  }
public void setPabdFile(File f) {
    actualpabdfile = f;
  }
public File getPabdFile() {
    return actualpabdfile;
  }
public void setMusterPabdFile(File f) {
    musterpabdfile = f;
  }
public File getMusterPabdFile() {
    return musterpabdfile;
  }
public MediatorParameter getMediatorParameter(){
	  return mediatorParameter;
  }
public MediatorAdvancedParameter getMediatorAdvancedParameter(){ 
	  return mediatorAdvancedParameter;
}

public FormularParameter getFormularParameter(){
	  return formularParameter;
}
public Formular getFormularHead(){
    return formularHead;
}
public Formular getFormularParameterAdv(){
    return formularAdvancedParameter;
  }
public Formular getFormularCodeblock() {
    return formularCodeblock;
  }
public Formular getFormularHistory() {
    return formularHistory;
  }
  public Mediator    getMediatorHead(){ 
    return mediatorHead;
  }
public String getErrorText() {
    return sErrorText;
  }
public void setDocIsEdited() {
    bIsDocEdited = true;
  }
public void setDocIsNotEdited() {
    bIsDocEdited = false;
  }
public boolean isDocEdited() {
    return bIsDocEdited;
  }
/** Zeigt alle PABD-Teile */
public void showPabd() {
    mediatorParameter.show();
    mediatorAdvancedParameter.show();
    mediatorHistory.show();
	mediatorHead.show();
	showStatusline();
	showTitle();
}
/** showStatusline
*/
public void showStatusline() {
	// Uses frame directly, so setFrame must have been called before this or showPabd.
	if (getPabd() != null) frame.setPabdName(getPabdFile().getName(), "");
	// The Muster name and version are shown only when a PABD is loaded and the Muster PABD has a
	// non-empty Muster name.
	if (getPabd() != null && getMusterPabd() != null && getMusterPabd().getMusterPabdName() != null && getMusterPabd().getMusterPabdName().length() > 0) {
		frame.setMusterPabdName(getPabd().getMusterPabdName());
		frame.setMusterPabdVersion(getPabd().getMusterPabdVersion());
	}
}

/** showTitle
*/
public void showTitle() {
	if (bIsDocEdited) {
		frame.setTitle("PABD-Generator v1.1.0 - "+getPabdFile().getPath()+" *");
	} else {
		frame.setTitle("PABD-Generator v1.1.0 - "+getPabdFile().getPath());
	}
}
/** Alle JTables auf Edit setzen */
public void updateAllTables() {
    formularParameter.UpdateAllTables();
    formularAdvancedParameter.UpdateAllTables();
    formularHead.UpdateAllTables();
}

/**
 *  convertPabd
 */
public void convertPabd(String pabdpath, String musterpabdpath) {
	musterpabdkonverter.setPabdPaths(pabdpath, musterpabdpath);
	musterpabdkonverter.convert();
}
/**
 * Reads the XML Dummy-Pabd file
 */
public boolean readDummyPabd(String filepath) {
    
    File pabdfile = new File(filepath);
    dummypabd =  read(pabdfile);
    System.out.println("read Dummy-PABD "+filepath);
		
	if (dummypabd != null) {
              // On success the dialogs and the generator are rebound to the dummy object instead
              // of actualpabd.
              initialize(dummypabd);
	  return true;
        }
  return false;
}
/**
 *  read Actual-PABD
 */
public boolean readActualPabd(String filepath) {
    // Cleared first, so a failed read leaves the flag false while actualpabd becomes null.
    bPabdIsLoaded = false;
    System.out.println("read ActualPabd PABD "+filepath);
    actualpabdfile = new File(filepath);
    actualpabd =  read(actualpabdfile);
		
	if (actualpabd != null) {
		initialize(actualpabd);
		bPabdIsLoaded = true;
	    return true;
	}
  return false;
}
/**
 * Reads the XML PABD Muster file
 */
public boolean readMusterPabd(String filepath) {
    bMusterPabdIsLoaded = false;
    System.out.println("read Muster-PABD "+filepath);
    musterpabdfile = new File(filepath);
    // Unlike the actual PABD, the Muster PABD is not passed to initialize, so the dialogs keep
    // their current binding.
    musterpabd = read(musterpabdfile);
		
	if (musterpabd != null) {
		bMusterPabdIsLoaded = true;
	    return true;
	}
  return false;
}

/** Reads the XML file
 * @return the Pabd object
 */
private Pabd read(File file) {
  boolean bOk = true;
  Pabd pabd = null;
  
  FileInputStream fIn = null;
  try {
    fIn = new FileInputStream(file);
    pabd = Pabd.unmarshal(fIn);
  }
  catch (UnmarshalException e) {
    System.out.println("UnmarshalException in function read "+e.getMessage());
    sErrorText = "Fehler in der XML-Struktur: " + e.getMessage();
    bOk = false;
  } catch (Exception e) {
    System.out.println("Exception in function read "+e.getMessage());
    sErrorText = e.getMessage();
    bOk = false;
  } finally {
    try {
      // The stream is closed whenever it was opened.
      if (fIn != null) fIn.close();
    } catch (IOException e) {
      System.out.println("exception in function read "+e.getMessage());
      sErrorText = e.getMessage();
    }
  }
  return pabd;
}
/**
 * validate
 */
public boolean validate(Pabd pabd) {

  try {
    pabd.validate();
    return true;
  } catch (Exception e) {
    System.out.println("IOException in function validate "+e.getMessage());
    sErrorText = e.getMessage();
  }
  return false;
}
/** write actual Pabd
 */
public boolean writeActualPabd() {

    // If either file is not loaded, nothing is written and the method still returns true.
    if (bPabdIsLoaded && bMusterPabdIsLoaded) {
      System.out.println("write PABD "+actualpabdfile.getName());
      boolean result = write(actualpabdfile, actualpabd);
      // The views are refreshed whether or not the write succeeded.
      showPabd();
      return result;
    }
    return true;
  }
/** writeMusterPabd
 */
public boolean writeMusterPabd() {

    // Never writes anything; it returns false only when both PABDs are loaded.
    if (bPabdIsLoaded && bMusterPabdIsLoaded) {
    	return false;
    }
    return true;
  }
/** Writes the XML file
 * @Parameter the Pabd object = actualpabd
 */
private boolean write(File file, Pabd pabd) {
  boolean bOk = true;
        // Validation runs before the output stream is opened, so an invalid Pabd leaves the
        // existing file untouched.
        if (!validate(pabd)) {
          System.out.println("XML-Data not validate");
          return false;
        }

  FileOutputStream fOut = null;
  try {
    fOut = new FileOutputStream(file);
    pabd.marshal(fOut);
    // The edited flag is cleared only after marshal returns without an exception.
    bIsDocEdited = false;
  }
  catch (IOException e) {
    System.out.println("IOException in function write "+e.getMessage());
    sErrorText = e.getMessage();
    bOk = false;
  }
  catch (Exception e) {
    System.out.println("exception in function write "+e.getMessage());
    sErrorText = e.getMessage();
    bOk = false;
  } finally {
    try {
      if (fOut != null) fOut.close();
    } catch (IOException e) {
      System.out.println("exception in function write "+e.getMessage());
      sErrorText = e.getMessage();
      // A failure while closing also makes the whole write count as failed.
      bOk = false;
    }
  }
  return bOk;
}
public String getLogFilename() {
    String logFilename = "";

    // Returns "" when there is no generator.
    if (generator != null) logFilename = generator.getLogFilename();

    return logFilename;
}

/** generate checks the syntax of the forms and runs the generator
 *  @Paramater sFilename is the output file
 *  @return true if the generation succeeded
 */
public boolean generate(String sFilename) {
    PabdGeneratorUtil util = new PabdGeneratorUtil();
    String logFilename = "";

    try {
        // The log name joins the frame's log directory, stripPath(stripExtension(sFilename)) and
        // ".genIPS.txt"; any exception here, such as a missing frame, leaves the log name null.
        logFilename  = this.getMainFrame().getLogDir() + File.separator +
                        util.stripPath(util.stripExtension(sFilename)) + ".genIPS.txt";
    } catch (Exception e) { logFilename = null; }

    generator.setLogFilename(logFilename);

    String syntaxCheck = checkSyntax();

    // The generator runs only when checkSyntax returns the empty string.
    if (syntaxCheck.equals("")) {
    	return generator.generate(sFilename);
    }
      
    // On a syntax error the output file and its ".err" companion are deleted, and the hint text is
    // written to the generator protocol.
    new File(sFilename).delete();  
    new File(sFilename + ".err").delete();  

    generator.protocolOpen();
    generator.addProtokollText(syntaxCheck);
    generator.protocolClose();

    return false;
    }
  /** Check the syntax */
  String checkSyntax() {
      // Returns "" when both parameter tables pass their syntax checks; otherwise it returns a
      // German hint, meaning "please check input, errors marked red", with one line per failing
      // form.
      boolean ok = true;
      String hinweis = "Bitte Eingabe überprüfen (Fehler sind rot markiert):\n";

      if (!formularParameter.getTableModelParameter().getSyntaxCheck()) {
      	hinweis += "Eingabefehler im Formular Parameter\n";
      	ok = false;
      }
      if (!formularAdvancedParameter.getTableModelAdvancedParameter().getSyntaxCheck()) {
          hinweis += "Eingabefehler im Formular Advanced Parameter\n";
          ok = false;
      }
      if (!ok) {
      	return hinweis;
      }
      return "";
  }
/** lockFormular
*/
public void lockFormular() {
	// Setting false here sends changeLockFormular into its second branch, which ends with bLocked
	// true and lockFormular(false) on the forms.
	bLocked = false;
	changeLockFormular();
}
/** unlockFormular
*/
public void unlockFormular() {
	// Setting true here sends changeLockFormular into its first branch, which marks the document
	// edited and ends with bLocked false and lockFormular(true).
	bLocked = true;
	changeLockFormular();
}
/**
 *  changeLockFormular
 */
public void changeLockFormular() {
	
	// Does nothing until both the actual and the Muster PABD have been read successfully.
	if (!bPabdIsLoaded || !bMusterPabdIsLoaded) return;
	
    // Show or edit the PABD parts
    if (bLocked) {
    	bIsDocEdited = true;
    	showTitle();
    	bLocked = !bLocked;
		formularParameter.lockFormular(true);
		formularAdvancedParameter.lockFormular(true);
		formularHead.lockFormular(true);
    } else {
    	// The tables are updated through updateAllTables before the forms receive
    	// lockFormular(false).
    	updateAllTables();
    	bLocked = !bLocked;
    	formularParameter.lockFormular(false);
    	formularAdvancedParameter.lockFormular(false);
    	formularHead.lockFormular(false);
    }
    frame.setButtonLock(bLocked);
}
} // Class DialogDirector
