package com.pribevel.diagtools.sgbdgenerator.editor;

import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;

/**
 *
 * Basisklasse für die Vermittlung von Ereignissen zwischen den Dialogen;
 * die Ereignisse werden über die TAG-Konstanten an update() gemeldet.
 *
 */
public class Mediator
{
/**
 * Package-private, so it is reachable directly from this package and elsewhere through
 * getDirector.
 */
DialogDirector director;

/**
 * The tags are instance constants, not static, so they are read through a Mediator object. Each
 * value must be distinct because update() receives only the number. The values 7 and 12 are not
 * assigned.
 */
public final int TAG_HEAD_ECU = 1;
public final int TAG_HEAD_ORIGIN_NAME = 2;
public final int TAG_HEAD_ORIGIN_COMPANY = 3;
public final int TAG_HEAD_ORIGIN_DEPARTMENT = 4;
public final int TAG_HEAD_TABLE_AUTHORS = 5;
public final int TAG_HEAD_TABLE_USES = 6;
public final int TAG_HEAD_REVISION = 8;
public final int TAG_HEAD_COMMENT = 9;
public final int TAG_TABLE_GLOBAL_CONSTANTS = 10;
public final int TAG_TABLE_USER_CONSTANTS = 11;
public final int TAG_TABLE_CODIER_JOBS = 13;
public final int TAG_TABLE_STANDARD_JOBS = 14;
public final int TAG_TABLE_FLASH_JOBS = 15;
public final int TAG_TABLE_OPTIONAL_JOBS = 16;
public final int TAG_TABLE_F_ORT_TEXTE = 17;
public final int TAG_TABLE_F_DETAIL_STRUKTUR = 18;
public final int TAG_TABLE_F_ART_TEXTE_ERWEITERT = 19;
public final int TAG_TABLE_F_UMWELT_MATRIX = 20;
public final int TAG_TABLE_F_UMWELT_TEXTE = 21;
public final int TAG_TABLE_H_ORT_TEXTE = 22;
public final int TAG_TABLE_H_DETAIL_STRUKTUR = 23;
public final int TAG_TABLE_H_ART_TEXTE_ERWEITERT = 24;
public final int TAG_TABLE_H_UMWELT_MATRIX = 25;
public final int TAG_TABLE_H_UMWELT_TEXTE = 26;
public final int TAG_TABLE_I_ORT_TEXTE = 27;
public final int TAG_TABLE_I_DETAIL_STRUKTUR = 28;
public final int TAG_TABLE_I_ART_TEXTE_ERWEITERT = 29;
public final int TAG_TABLE_I_UMWELT_MATRIX = 30;
public final int TAG_TABLE_I_UMWELT_TEXTE = 31;
public final int TAG_TABLE_USER_JOB_INCLUDES = 32;
public final int TAG_TABLE_USER_TABLE_INCLUDES = 33;
public final int TAG_HISTORY_LHID = 34;
public final int TAG_HISTORY_COMPANY = 35;
public final int TAG_HISTORY_DATE = 36;
public final int TAG_TABLE_LH_REFERENCE = 37;
public final int TAG_TABLE_LH_HISTORY = 38;

public final int TAG_USER_TABLE_SHOW = 39;
public final int TAG_USER_TABLE_CHANGED = 40;
public final int TAG_USER_TABLE_DELETE = 41;
/**
 * 411 lies outside the running sequence but collides with no other tag, so update() can still tell
 * it apart from 41.
 */
public final int TAG_USER_TABLE_UPDATE_NAME = 411;

// Dateninhalte aktualisieren
public final int TAG_STATUSSTEUERN_TABLE_JOB_INSERT = 42;
public final int TAG_STATUSSTEUERN_TABLE_JOB_UPDATE = 43;
public final int TAG_STATUSSTEUERN_TABLE_JOB_DELETE = 44;

public final int TAG_STATUSSTEUERN_TABLE_TELEGRAMS_UPDATE = 45;

public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_UPDATE = 46;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_INSERT = 47;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_DELETE = 48;

// Daten einer Parameterzeile aktualisieren
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_NAME_UPDATE = 49;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_TYPE_UPDATE = 50;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_UNIT_UPDATE = 51;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_CAT_UPDATE = 52;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_RES_UPDATE = 53;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_RANGE_MIN_UPDATE = 54;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_RANGE_MAX_UPDATE = 55;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_STARTBYTE_UPDATE = 56;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_BYTELENGTH_UPDATE = 57;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_BYTEORDER_UPDATE = 58;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_BITMASK_UPDATE = 59;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_UPDATE = 60;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_ADD_UPDATE = 61;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_DIV_UPDATE = 62;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_MULT_UPDATE = 63;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_ENCODING_TABLE_UPDATE = 64;
public final int TAG_STATUSSTEUERN_TABLE_PARAMETER_COMMENT_UPDATE = 65;

public final int TAG_TABLE_F_ART_TEXTE_INDIVIDUELL = 66;
public final int TAG_TABLE_F_ART_TYP = 67;

public final int TAG_TABLE_H_ART_TEXTE_INDIVIDUELL = 68;
public final int TAG_TABLE_H_ART_TYP = 69;

public final int TAG_TABLE_I_ART_TEXTE_INDIVIDUELL = 70;
public final int TAG_TABLE_I_ART_TYP = 71;

/**
 * Constructor for the Mediator object
 *
 * @param director  The Director-Dialog-Object to be used with Mediator
 */
public Mediator(DialogDirector director)
	{
	// The director is only stored; construction does no tag handling.
	this.director = director;
	}

public DialogDirector getDirector() {
	return director;
}

/**
 * initialize takes an Sgbd, show takes nothing and update takes a tag; all three do nothing here.
 */
public void	initialize(Sgbd sgbd) {}
public void	show() {}
public void update(int iTag) {}
}
