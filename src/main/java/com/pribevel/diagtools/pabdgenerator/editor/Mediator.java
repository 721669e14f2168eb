/*
 * Base class for the editor mediators, each of which ties one section of a Pabd to one form of the
 * DialogDirector. A mediator is used in a fixed order: initialize(pabd) fills in missing parts of
 * its section and keeps references into it, the subclass setter attaches the form, show() copies
 * model data into the form, and update(tag) copies form input back into the model. The base
 * methods do nothing, so a subclass overrides only the steps it needs. The shared constants are
 * the two modus strings, which split parameters between the standard and advanced mediators, and
 * the integer tags that say which form element changed.
 */
package com.pribevel.diagtools.pabdgenerator.editor;

import com.pribevel.diagtools.pabdgenerator.base.Pabd;

/**
 *  Mediator class for split the diffrent pabd-sections out of the dialog-director to different
 *  dialog-components and not to dilute the single functions. The Mediator class is the super class.
 *
 *  @see MediatorHead
 *  @see MediatorParameter
 *  @see MediatorHistory
*/
public class Mediator {

    /**
     * a dialog-director object so parse from the mediator object.
     *
     */
    DialogDirector director;


    /**
     * a string for asigning the parameter modus standard.
     *
     */
    public final String PARAMETER_MODUS_STANDARD = "standard";

    /**
     * a string for asigning the parameter modus advanced.
     *
     */
    public final String PARAMETER_MODUS_ADVANCED = "advanced";

    /**
     * identifier for the modulname of the pabd.
     *
     */
    public final int TAG_HEAD_MODULNAME                = 1;

    /**
     * identifier for the sgfamily of the pabd.
     *
     */
    public final int TAG_HEAD_SGFAMILY                 = 2;

    /**
     * an identifier to decide the variant company.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorHead
     */
    public final int TAG_HEAD_ORIGIN_COMPANY           = 3;

    /**
     * an identifier to decide the variant department.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorHead
     */
    public final int TAG_HEAD_ORIGIN_DEPARTMENT        = 4;

    /**
     * an identifier to decide the variant table authors.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorHead
     */
    public final int TAG_HEAD_TABLE_AUTHORS            = 5;

    /**
     * an identifier to decide the variant testschlüssel.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorHead
     */
    public final int TAG_HEAD_TESTSCHLUESSEL           = 6;

    /**
     * an identifier to decide the variant revision.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorHead
     */
    public final int TAG_HEAD_REVISION                 = 8;

    /**
     * an identifier to decide the variant head-comment.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorHead
     */
    public final int TAG_HEAD_COMMENT                  = 9;

    /**
     * an identifier to decide the variant table parameter.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorParameter
     */
    public final int TAG_TABLE_PARAMETER               = 10;

    /**
     * an identifier to decide the variant table advanced parameter.
     *
     * Is used for identiffy on notify form the observers.
     *
     * @see MediatorAdvancedParameter
     */
    public final int TAG_TABLE_ADVANCED_PARAMETER      = 11;

    /**
     * Identifier for the codier table.
     *
     */
    public final int TAG_TABLE_CODIER_JOBS             = 13;


    /**
     * Identifier for the diagnostic jobs.
     *
     */
    public final int TAG_TABLE_STANDARD_JOBS           = 14;

    /**
     * Identifier for the flash table.
     *
     */
    public final int TAG_TABLE_FLASH_JOBS              = 15;

    /**
     * Identifier for the optional jobs table.
     *
     */
    public final int TAG_TABLE_OPTIONAL_JOBS           = 16;


    /**
     * identifier to decide the f ort text table.
     *
     * distinction between the different kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_F_ORT_TEXTE             = 17;

    /**
     * identifier to decide the f detail struktur table.
     *
     * distinction between the different kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_F_DETAIL_STRUKTUR       = 18;

    /**
     * identifier to decide the f art texte erweitert table.
     *
     * distinction between the different kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_F_ART_TEXTE_ERWEITERT   = 19;

    /**
     * identifier to describe the f umwelt matrix table.
     *
     * distinction between the different kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_F_UMWELT_MATRIX         = 20;

    /**
     * identifer to describe the f umwelt texte table.
     *
     * distinction between the different kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_F_UMWELT_TEXTE          = 21;

    /**
     * identifier to decide the h ort texte table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_H_ORT_TEXTE             = 22;

    /**
     * identifier to decide the h detail struktur table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_H_DETAIL_STRUKTUR       = 23;

    /**
     * identifier to decide the h art texte erweitert table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_H_ART_TEXTE_ERWEITERT   = 24;

    /**
     * identifier to decide the h umwelt matrix table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_H_UMWELT_MATRIX         = 25;

    /**
     * identifier to describe the h umwelt texte table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_H_UMWELT_TEXTE          = 26;

    /**
     * identifier to decide the i ort texte table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_I_ORT_TEXTE             = 27;

    /**
     * identifier to decide the i detail struktur table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_I_DETAIL_STRUKTUR       = 28;

    /**
     * identifier to decide the i art texte erweitert table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_I_ART_TEXTE_ERWEITERT   = 29;

    /**
     * identifer to decide the i umwelt matrix table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_I_UMWELT_MATRIX         = 30;

    /**
     * identifer to describe the i umwelt texte table.
     *
     * distinction between the diffrent kinds of telegram structures.
     *
     */
    public final int TAG_TABLE_I_UMWELT_TEXTE          = 31;


    /**
     * Identifier for the user job includes table.
     *
     */
    public final int TAG_TABLE_USER_JOB_INCLUDES       = 32;

    /**
     * Identifier for the user table includes table.
     *
     */
    public final int TAG_TABLE_USER_TABLE_INCLUDES     = 33;



    /**
     * Identifier to describe the lhid of the history section.
     *
     */
    public final int TAG_HISTORY_LHID                  = 34;

    /**
     * Identifier to describe the company value of the history section.
     *
     */
    public final int TAG_HISTORY_COMPANY               = 35;

    /**
     * Identifier to describe the date of the history section.
     *
     */
    public final int TAG_HISTORY_DATE                  = 36;

    /**
     * Identifier to describe the lh-reference field.
     *
     */
    public final int TAG_TABLE_LH_REFERENCE            = 37;

    /**
     * Identifier to decsribe the history textarea
     *
     */
    public final int TAG_TABLE_LH_HISTORY              = 38;





    /*
     * Identifier for the table class of the pabd translator
     */


    /**
     * Identifier to decide the user-table inputs.
     *
     */
    public final int TAG_USER_TABLE_SHOW = 39;

    /**
     * Identifier to describe in the user-tableform the changed table item.
     *
     */
    public final int TAG_USER_TABLE_CHANGED = 40;

    /**
     * Identifier to decide the user delete table.
     *
     */
    public final int TAG_USER_TABLE_DELETE = 41;

    /**
     * Identifier to decide the update of the user table name.
     *
     */
    public final int TAG_USER_TABLE_UPDATE_NAME = 411;





    /*
     * Identifier for the statussteuern of the pabd translator
     */


    /**
     * Identifier to decide the statussteuern job supervision.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_JOB_INSERT = 42;

    /**
     * Identifier to describe the statussteuern job supervision.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_JOB_UPDATE = 43;

    /**
     * Identifier to describe the statussteuern job supervision.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_JOB_DELETE = 44;

    /**
     * Identifier to describe the statussteuern update supervision of telegrams.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_TELEGRAMS_UPDATE = 45;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_UPDATE = 46;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_INSERT = 47;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_DELETE = 48;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_NAME_UPDATE = 49;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_TYPE_UPDATE = 50;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_UNIT_UPDATE = 51;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_CAT_UPDATE = 52;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_RES_UPDATE = 53;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_RANGE_MIN_UPDATE = 54;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_RANGE_MAX_UPDATE = 55;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_STARTBYTE_UPDATE = 56;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_BYTELENGTH_UPDATE = 57;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_BYTEORDER_UPDATE = 58;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_BITMASK_UPDATE = 59;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_UPDATE = 60;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_ADD_UPDATE = 61;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_DIV_UPDATE = 62;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_MULT_UPDATE = 63;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_TABLE_UPDATE = 64;

    /**
     * Identifier to decsribe the stattussteuern supervision of the complete parameters.
     *
     */
    public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_COMMENT_UPDATE = 65;




    /**
     * Constructor of the mediator class.
     *
     * @param _director a object of the director dialog-window
     */
    public Mediator( DialogDirector _director ) {
        // Only the Object constructor runs here. All tag and modus constants are final instance
        // fields, not static ones, so each mediator instance carries its own copy. Because every
        // one of them has a constant initializer, they are still compile-time constants, and that
        // is what lets the subclasses use them as case labels in their update switches. Giving a
        // tag a computed initializer would stop those switches from compiling, and so would two
        // tags with equal values used in the same switch.
        super();
        // The director is stored as given, with no null check, so getDirector later returns
        // exactly this object, or null if null was passed.
        director = _director;
    }



    /**
     * Returns the director object so it could configuration of the input values of the user.
     *
     * @return a object of the director dialog-window
     */
    public DialogDirector getDirector() {
        // Subclasses inherit this getter unchanged; it hands back the same director reference that
        // the constructor received.
        return director;
    }



    /**
     * Initialization of the specific mediator.
     *
     */
    public void initialize( Pabd pabd ) {

    }



    /**
     * Empty reference for the children classes to show the specific mediator would.
     *
     */
    public void show() {

    }



    /**
     * This reference is used to update every mediator on request the input fields symbolize the act
     * from the user.
     *
     * @param iTag         an int value to distiquish the viewobject for getting the change
     */
    public void update( int iTag ) {

    }

}
