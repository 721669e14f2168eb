/*
 * Writes two sections of generated text from the sgbd model: generate emits constant declarations
 * (global constants, then user constants), and generate2 emits table literals. Output goes to the
 * output writer, and progress lines go to the protocol writer. Both writers and the model are
 * shared fields, so setSgbd and setPrintWriter must be called before either generate method.
 * Before any table is printed, generateTables runs generalPlausiChecks, which cross-checks the
 * DetailStruktur tables, the included standard jobs and the dependent text tables, and throws
 * GenerateException at the first inconsistency. The lookup helpers scan the whole table list by
 * caption on every call.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import com.pribevel.diagtools.sgbdgenerator.base.Constant;
import com.pribevel.diagtools.sgbdgenerator.base.Entry;
import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.Table;
import com.pribevel.diagtools.sgbdgenerator.base.Th;
import com.pribevel.diagtools.sgbdgenerator.base.Tr;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class GeneratorParameter {

	/**
	 * Receives only the progress lines "generiere ..." and "ok.". Both writers stay null until
	 * setPrintWriter is called, and the generate methods use them without a check, so calling them
	 * earlier ends in a NullPointerException.
	 */
	PrintWriter protocol = null;
	PrintWriter output = null;
	/**
	 * Source model that every generator and check reads; nothing in this class modifies it.
	 */
	Sgbd sgbd = null;
	
	public void setSgbd( Sgbd sgbd ) {
		this.sgbd = sgbd;
	}

	/**
	 * Argument order matters: the generated text goes to the first writer and the progress log to
	 * the second.
	 */
	public void setPrintWriter( PrintWriter output, PrintWriter protocol ) {
		this.output = output;
		this.protocol = protocol;
	}
	
	/**
	 * Each part is followed by a blank line. "ok." is logged only if both parts finish; when an
	 * exception is thrown, the constants written before it remain in the output.
	 */
	public void generate( ) throws GenerateException {
		
		protocol.println( "generiere SGBD-Parameter (Konstanten)" );
		
		output.println( "// *******************************************************************"  );
		output.println( "// Konstanten"  );
		output.println( "// *******************************************************************"  );
		output.println();
		
		generateGlobalConstants();
		output.println();
		
		generateUserConstants();
		output.println();
		
		protocol.println( "ok." );
	}

	// ============================================================================
	// H I L F S - F U N K T I O N E N
	// ============================================================================
	private void generateGlobalConstants() throws GenerateException {		
		
		// Per-constant formatting pieces: brackets around the value, a "[]" suffix after the name,
		// and the element type with "[]" stripped.
		String lbrake = "";
		String rbrake = "";
		String suffix = "";
		String type = "";
		String value = "";
		
		List constants = sgbd.getSgbdParameters().getConstants().getGlobalConstants().getConstant();
		Iterator i = constants.iterator(); 
		while ( i.hasNext() ) {
			Constant constant = (Constant) i.next();
			// Check, ob Werte der Konstanten gesetzt sind
			if ( constant.getType() == null || constant.getType().compareTo( "" ) == 0 || 
				 constant.getName() == null || constant.getName().getContent().trim().compareTo( "" ) == 0 || 
				 constant.getEntry().getValue() == null || constant.getEntry().getValue().getContent().trim().compareTo( "" ) == 0  ) {
				// Rejects an empty type, or a name or value that is blank after trimming; the
				// message carries the constant's name.
				throw new GenerateException( "Fehler in der Konstanten-Deklaration: " + ( constant.getName() == null ? "" : constant.getName().getContent() ) );
			}
			// Reset on every iteration so that brackets and the suffix from an earlier array
			// constant never leak into a scalar one.
			lbrake = "";
			rbrake = "";
			suffix = "";
			value = constant.getEntry().getValue().getContent();
			type = constant.getType();
			// Integer array types get their value wrapped in braces and their name suffixed with
			// "[]". Example: type "unsigned int[]", name N, value "1, 2" gives "unsigned int N[] =
			// {1, 2};".
			if ( constant.getType().compareTo( "int[]" ) == 0 || constant.getType().compareTo( "unsigned int[]" ) == 0  ||
				 constant.getType().compareTo( "long[]" ) == 0 || constant.getType().compareTo( "unsigned long[]" ) == 0 ) {
				lbrake = "{";
				rbrake = "}";
				suffix = "[]";
				type = constant.getType().substring( 0, constant.getType().length() - 2 );
			}
			// Char array types get their value wrapped in double quotes instead. Example: type
			// "char[]", name N, value abc gives char N[] = "abc";.
			if ( constant.getType().compareTo( "char[]" ) == 0 || constant.getType().compareTo( "unsigned char[]" ) == 0 ) {
				lbrake = "\"";
				rbrake = "\"";
				suffix = "[]";
				type = constant.getType().substring( 0, constant.getType().length() - 2 );
			}
			// If the value already starts with a brace or quote and ends with a brace or quote, it
			// is written as given, so the wrapping is never doubled. Start and end are tested
			// independently of each other.
			if ( lbrake.length() > 0 ) {
				if ( (value.startsWith( "{" ) || value.startsWith( "\"" ) ) && 
					 (value.endsWith( "}" ) || value.endsWith( "\"" )) ) {
					lbrake = "";
					rbrake = "";
				}
			}

			// A non-empty description becomes a comment line above the declaration.
			if ( constant.getEntry().getDescription() != null && constant.getEntry().getDescription().length() > 0 ) {
				output.println( "// " + constant.getEntry().getDescription() );
			}
			
			// Each allowed value is listed as its own comment line, in the form value, tab,
			// description.
			if ( constant.getValidEntries() != null ) {
				List valids = constant.getValidEntries().getEntry();
				for( ListIterator itv = valids.listIterator(); itv.hasNext(); ) {
					Entry ventry = (Entry) itv.next();
					output.println( "// " + ventry.getValue().getContent() + " \t " + ventry.getDescription() );
				}
			}
			// The declaration is written after the validation above, so a rejected constant
			// does not appear in the output when the exception is thrown.
			output.println( type + " " + constant.getName().getContent() + suffix + " = " + lbrake + constant.getEntry().getValue().getContent() + rbrake + ";" );
			output.println(  );
			
		}
	}
	
	/**
	 * Uses the same array bracketing as the global constants, but has no valid-entry listing,
	 * appends the description on the same line, and has a special form for the "#define" type.
	 */
	private void generateUserConstants() throws GenerateException {		
		
		String lbrake = "";
		String rbrake = "";
		String suffix = "";
		String type = "";
		String value = "";
		
		List constants = sgbd.getSgbdParameters().getConstants().getUserConstants().getConstant();
		Iterator i = constants.iterator(); 
		while ( i.hasNext() ) {
			Constant constant = (Constant) i.next();
			// Check, ob Werte der Konstanten gesetzt sind
			if ( constant.getType() == null || constant.getType().compareTo( "" ) == 0 || 
				 constant.getName() == null || constant.getName().getContent().trim().compareTo( "" ) == 0 || 
				 constant.getEntry().getValue() == null || constant.getEntry().getValue().getContent().trim().compareTo( "" ) == 0  ) {
				throw new GenerateException( "Fehler in der Konstanten-Deklaration: " + ( constant.getName() == null ? "" : constant.getName().getContent() ) );
			}
			value = constant.getEntry().getValue().getContent();
			type = constant.getType();
			lbrake = "";
			rbrake = "";
			suffix = "";
			if ( constant.getType().compareTo( "int[]" ) == 0 || constant.getType().compareTo( "unsigned int[]" ) == 0  ||
				 constant.getType().compareTo( "long[]" ) == 0 || constant.getType().compareTo( "unsigned long[]" ) == 0 ) {
				lbrake = "{";
				rbrake = "}";
				suffix = "[]";
				type = constant.getType().substring( 0, constant.getType().length() - 2 );
			}
			if ( constant.getType().compareTo( "char[]" ) == 0 || constant.getType().compareTo( "unsigned char[]" ) == 0 ) {
				lbrake = "\"";
				rbrake = "\"";
				suffix = "[]";
				type = constant.getType().substring( 0, constant.getType().length() - 2 );
			}
			if ( lbrake.length() > 0 ) {
				if ( (value.startsWith( "{" ) || value.startsWith( "\"" ) ) && 
					 (value.endsWith( "}" ) || value.endsWith( "\"" )) ) {
					lbrake = "";
					rbrake = "";
				}
			}
			
			// A "#define" constant is written without "=", brackets, suffix or semicolon. Example:
			// name X, value 5 gives "#define X 5".
			if ( constant.getType().compareTo( "#define" ) == 0 ) {
				output.print( type + " " + constant.getName().getContent() + " " + constant.getEntry().getValue().getContent() );
				// The test is only for null, so an empty description still appends a tab and "// "
				// to the line.
				if ( constant.getEntry().getDescription() != null ) {
					output.print( "\t// " + constant.getEntry().getDescription() );
				}
				output.println( );
			} else {
				// Any other type uses the declaration form of the global constants, with the
				// description as a trailing comment.
				output.print( type + " " + constant.getName().getContent() + suffix + " = " + lbrake + constant.getEntry().getValue().getContent() + rbrake + ";" );
				if ( constant.getEntry().getDescription() != null ) {
					output.print( "\t// " + constant.getEntry().getDescription() );
				}
				output.println( );	
			}

		}
	}
	
	
	/**
	 * Same framing as generate, with a "Tabellen" banner; "ok." is logged only if generateTables
	 * returns normally.
	 */
	public void generate2( ) throws GenerateException {
		
		protocol.println( "generiere SGBD-Parameter (Tabellen)" );
		
		output.println( "// *******************************************************************"  );
		output.println( "// Tabellen"  );
		output.println( "// *******************************************************************"  );
		output.println();
		
		generateTables();
		output.println();
		
		protocol.println( "ok." );
	}
	
	// ============================================================================
	// H I L F S - F U N K T I O N E N
	// ============================================================================
	public void generateTables() throws GenerateException {		

		// N I C H T   O P T I M A L ! ! 
		generalPlausiChecks();
		
		// The plausibility checks have passed by this point, so a rule violation stops generation
		// before any table is written. Tables are then emitted in list order.
		List tables = sgbd.getSgbdParameters().getTables().getTable();
		for( ListIterator it = tables.listIterator(); it.hasNext(); ) {
			// Reset for each table; it stays 0 when the table has no header.
			int iColSize = 0;
			Table table = (Table) it.next();
			Th th = table.getTh();
			if ( th != null ) {
				// The number of header cells becomes the first array dimension.
				iColSize = th.getTd().size();
			}
			
			// Leere Tabellen werden nicht ausgegeben
			if ( table.getTr().size() > 0  ) {
				// Wenn Detailstruktur Tabelle mit leeren Eintragen, wird diese nicht ausgegeben
				if ( !table.getCaption().endsWith( "DetailStruktur" ) || !emptyTableDetailStruktur( table )  ) {
					// Only tables with at least one row reach here. A DetailStruktur table is also
					// skipped when its column 1 is entirely empty. The table comment is printed
					// only when it is present and non-empty.
					if ( table.getComment() != null && table.getComment().length() > 0 ) {
						output.println( "// " + table.getComment() ) ;
						
					}
					// Example: caption T with three header cells opens with "table T[3][]={".
					output.print( "table " + table.getCaption() + "[" );
					output.print( iColSize );
					output.println( "][]={" );

					// Ausgabe der Spaltennamen
					output.print( "  { " );
					// The header row is always written first as quoted strings, ahead of the data
					// rows.
					List columnheaders = th != null ? th.getTd() : Collections.EMPTY_LIST;
					for( ListIterator itch = columnheaders.listIterator(); itch.hasNext(); ) {
						String sColumnName = (String) itch.next();
						output.print( "\"" + sColumnName + "\"" );
						if ( itch.hasNext() ) {
							output.print( ", " );
						}
					}
					output.println( " }," );

					// Ausgabe der Tabellenzeilen
					List rows = table.getTr();
					// Each row is written as a brace group of quoted cells, in list order.
					for( ListIterator ittr = rows.listIterator(); ittr.hasNext(); ) {
						output.print( "  { " );
						Tr tr = (Tr) ittr.next();
						List cols = tr.getTd();
						for( ListIterator ittd = cols.listIterator(); ittd.hasNext(); ) {
							String td = (String) ittd.next();
							// A cell that is blank after trimming aborts generation only for
							// tables of type "system" that are not DetailStruktur tables. Tables
							// and rows written before it remain in the output.
							if ( td.trim().equals( "" ) && table.getType().compareTo( "system" ) == 0 && !table.getCaption().endsWith( "DetailStruktur" ) ) {
								throw new GenerateException( "Fehler: Tabelle " + table.getCaption() + " hat Zeile mit leeren Eintr\u00e4gen." );
							}
							output.print( "\"" + td + "\"" );
							if ( ittd.hasNext() ) {
								output.print( ", " );
							}
						}
						// Every row but the last ends with "},", which keeps a trailing comma out
						// of the initializer.
						if( ittr.hasNext() ) { 
							output.println( " }," );
						} else {
							output.println( " }" );
						}
					}
					output.println( "};" );
					output.println();
				}
			}
		}
	}
	
	// -------------------------------------------------------------------------------------------
	// Nicht optimal, da Tabellen immer noch unnoetig oft eingelesen werden!
	private void generalPlausiChecks() throws GenerateException {
		// Tabellen FDetailStruktur muss erzeugt werden!
		if ( !emptyTableDetailStruktur( getSystemTableByName( "FDetailStruktur" ) ) && 
			 !filledTableDetailStruktur( getSystemTableByName( "FDetailStruktur" ) ) ) {
			// Each of the F, H and I DetailStruktur tables must exist, or getSystemTableByName
			// throws. Its column 1 must also be either all empty or all filled, and a mixture
			// throws. A table with no rows counts as both empty and filled, so it passes.
			throw new GenerateException( "Fehler: FDetailStruktur ist nicht vollst\u00e4ndig ausgef\u00fcllt." );
		} 
		
		// Tabellen HDetailStruktur muss erzeugt werden!
		if ( !emptyTableDetailStruktur( getSystemTableByName( "HDetailStruktur" ) ) &&
			 !filledTableDetailStruktur( getSystemTableByName( "HDetailStruktur" ) ) ) {
			// Same all-or-nothing rule for column 1 of HDetailStruktur.
			throw new GenerateException( "Fehler: HDetailStruktur ist nicht vollst\u00e4ndig ausgef\u00fcllt.");
		} 
		
		// Tabellen IDetailStruktur muss erzeugt werden!
		if ( !emptyTableDetailStruktur( getSystemTableByName( "IDetailStruktur" ) ) && 
			 !filledTableDetailStruktur( getSystemTableByName( "IDetailStruktur" ) ) ) {
			// Same all-or-nothing rule for column 1 of IDetailStruktur.
			throw new GenerateException( "Fehler: IDetailStruktur ist nicht vollst\u00e4ndig ausgef\u00fcllt.");
		} 
		
		// Detailinformationen sind zwingend erforderlich, wenn der Job auch vorhanden ist
		if ( !filledTableDetailStruktur( getSystemTableByName( "FDetailStruktur" ) ) && isJobIncluded( "FS_LESEN_DETAIL" ) ) {
			// When FS_LESEN_DETAIL is included with use "yes", every column-1 cell of
			// FDetailStruktur must be non-empty. A table with no rows still passes this test.
			throw new GenerateException( "Fehler: FS_LESEN_DETAIL ist includiert, aber Tabelle FDetailStruktur ist nicht ausgef\u00fcllt." );
		}
		// Detailinformationen sind zwingend erforderlich, wenn der Job auch vorhanden ist
		if ( !filledTableDetailStruktur( getSystemTableByName( "HDetailStruktur" ) ) && isJobIncluded( "HS_LESEN_DETAIL" ) ) {
			throw new GenerateException( "Fehler: HS_LESEN_DETAIL ist includiert, aber Tabelle HDetailStruktur ist nicht ausgef\u00fcllt." );
		}
		// Detailinformationen sind zwingend erforderlich, wenn der Job auch vorhanden ist
		if ( !filledTableDetailStruktur( getSystemTableByName( "IDetailStruktur" ) ) && isJobIncluded( "IS_LESEN_DETAIL" ) ) {
			throw new GenerateException( "Fehler: IS_LESEN_DETAIL ist includiert, aber Tabelle IDetailStruktur ist nicht ausgef\u00fcllt." );
		}

		// ====================== F ================================================================
		// Kein Umweltdaten-Block in der DetailStruktur geben!
		if ( checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_UWB_ERW", "ja" ) ) {
			// UW-Block Tabellen sind nicht gesetzt
			if ( !checkFilledTable( "FUmweltTexte" ) || !checkFilledTable( "FUmweltMatrix" ) ) {
				// An F_UWB_ERW row with value "ja" requires both FUmweltTexte and FUmweltMatrix to
				// have rows. Any other value, or no such row, skips this test.
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_UWB_ERW=ja, aber Tabellen FUmweltTexte/FUmweltMatrix fehlen." );
			}
		}
		// Umweltdaten-Block in der DetailStruktur geben, obwohl keine Umw-Matrix vorhanden!
		if ( checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_UWB_ERW", "nein" ) ) {
			// UW-Block Tabellen sind gesetzt
			if ( checkFilledTable( "FUmweltTexte" ) || checkFilledTable( "FUmweltMatrix" ) ) {
				// A value of "nein" forbids rows in either environment table; the two tests never
				// apply together, because the row has one value.
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_UWB_ERW=nein, aber Tabellen FUmweltTexte/FUmweltMatrix existiert." );
			}
		}
		
		// ====================== H ================================================================
		// Kein Umweltdaten-Block in der DetailStruktur geben!
		if ( checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_UWB_ERW", "ja" ) ) {
			// UW-Block Tabellen sind nicht gesetzt
			if ( !checkFilledTable( "HUmweltTexte" ) || !checkFilledTable( "HUmweltMatrix" ) ) {
				// The H block also looks up the entry name F_UWB_ERW, but inside HDetailStruktur,
				// and checks the H environment tables.
				throw new GenerateException( "Fehler: Tabelle HDetailStruktur F_UWB_ERW=ja, aber Tabellen HUmweltTexte/HUmweltMatrix fehlen." );
			}
		}
		// Umweltdaten-Block in der DetailStruktur geben, obwohl keine Umw-Matrix vorhanden!
		if ( checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_UWB_ERW", "nein" ) ) {
			// UW-Block Tabellen sind gesetzt
			if ( checkFilledTable( "HUmweltTexte" ) || checkFilledTable( "HUmweltMatrix" ) ) {
				throw new GenerateException( "Fehler: Tabelle HDetailStruktur F_UWB_ERW=nein, aber Tabellen HUmweltTexte/HUmweltMatrix existiert." );
			}
		}
		
		// ====================== I ================================================================
		// Kein Umweltdaten-Block in der DetailStruktur geben!
		if ( checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_UWB_ERW", "ja" ) ) {
			// UW-Block Tabellen sind nicht gesetzt
			if ( !checkFilledTable( "IUmweltTexte" ) || !checkFilledTable( "IUmweltMatrix" ) ) {
				// Same pair of rules for IDetailStruktur and its environment tables, again keyed
				// on F_UWB_ERW.
				throw new GenerateException( "Fehler: Tabelle IDetailStruktur F_UWB_ERW=ja, aber Tabellen IUmweltTexte/IUmweltMatrix fehlen." );
			}
		}
		// Umweltdaten-Block in der DetailStruktur geben, obwohl keine Umw-Matrix vorhanden!
		if ( checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_UWB_ERW", "nein" ) ) {
			// UW-Block Tabellen sind gesetzt
			if ( checkFilledTable( "IUmweltTexte" ) || checkFilledTable( "IUmweltMatrix" ) ) {
				throw new GenerateException( "Fehler: Tabelle IDetailStruktur F_UWB_ERW=nein, aber Tabellen IUmweltTexte/IUmweltMatrix existiert." );
			}
		}


		// =================== S_LESEN =============================================================
		// Tabelle mit Steuergeraete-Texten fuer S_LESEN
		if ( !checkFilledTable( "FOrtTexte" ) && isJobIncluded( "FS_LESEN" ) ) {
			throw new GenerateException( "Fehler: FS_LESEN ist includiert, aber Tabelle FOrtTexte fehlt." );
		}
		// Tabelle mit Steuergeraete-Texten fuer S_LESEN
		if ( !checkFilledTable( "HOrtTexte" ) && isJobIncluded( "HS_LESEN" ) ) {
			throw new GenerateException( "Fehler: HS_LESEN ist includiert, aber Tabelle HOrtTexte fehlt." );
		}
		// Tabelle mit Steuergeraete-Texten fuer S_LESEN
		if ( !checkFilledTable( "IOrtTexte" ) && isJobIncluded( "IS_LESEN" ) ) {
			throw new GenerateException( "Fehler: IS_LESEN ist includiert, aber Tabelle IOrtTexte fehlt." );
		}
		
		
		
		// ====================== F ================================================================
		if ( checkFilledTable( "FDetailStruktur" ) ) {
			// Wenn weder ja, noch nein zum Erweiterte Artergebnistexte gesetzt, dann muss
			// auch eine gefuellte Tabelle Artergebnis da sein.
			if ( !checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_ERW", "" ) && 
				 !checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_ERW", "ja" )  &&
			 	 !checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_ERW", "nein" )  &&
				 !checkFilledTable( "FArtTexteErweitert" ) ) {
				// Applies only when FDetailStruktur has rows. checkEntryOfTableDetailStruktur
				// returns false for a missing row, so all three value tests then fail. As a
				// result, a missing F_ART_ERW row demands FArtTexteErweitert just as an unusual
				// value does. An empty value skips this requirement.
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_ART_ERW gesetzt, aber Tabelle FArtTexteErweitert fehlt." );
			}
			// Wenn 'ja' oder 'nein' zu Erweiterte Ergebnistexte gesetzt hat, so darf die Tabelle nicht 
			// vorhanden sein!
			if ( checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_ERW", "ja" )  ||
				 checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_ERW", "nein" )  ) {
				// With "ja" or "nein" set, the extended text table must not have rows.
				if ( checkFilledTable( "FArtTexteErweitert" ) ) {
					throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_ART_ERW=nein/ja, aber Tabelle FArtTexteErweitert existiert." );
				}
			}

		}

		// ====================== H ================================================================
		if ( checkFilledTable( "HDetailStruktur" ) ) {
			// Wenn weder 'ja', noch 'nein' zum Erweiterte Artergebnistexte gesetzt hat, dann muss
			// auch eine gefuellte Tabelle Artergebnis da sein.
			if ( !checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_ART_ERW", "" ) && 
				 !checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_ART_ERW", "ja" ) &&
			 	 !checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_ART_ERW", "nein" ) &&
				 !checkFilledTable( "HArtTexteErweitert" ) ) {
				// Same F_ART_ERW rules for HDetailStruktur and HArtTexteErweitert; the H table is
				// also keyed on the entry name F_ART_ERW.
				throw new GenerateException( "Fehler: Tabelle HDetailStruktur F_ART_ERW gesetzt, aber Tabelle HArtTexteErweitert fehlt." );
			}
			// Wenn 'ja' oder 'nein' zu Erweiterte Ergebnistexte gesetzt hat, so darf die Tabelle nicht 
			// vorhanden sein!
			if  ( checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_ART_ERW", "ja" ) ||
				  checkEntryOfTableDetailStruktur( "HDetailStruktur", "F_ART_ERW", "nein" )  ) {
				if ( checkFilledTable( "HArtTexteErweitert" ) ) {
					throw new GenerateException( "Fehler: Tabelle HDetailStruktur F_ART_ERW=nein/ja, aber Tabelle HArtTexteErweitert existiert." );
				}
			}
		}

		// ====================== I ================================================================
		if ( checkFilledTable( "IDetailStruktur" ) ) {
			// Wenn weder 'ja', noch 'nein' zum Erweiterte Artergebnistexte gesetzt hat, dann muss
			// auch eine gefuellte Tabelle Artergebnis da sein.
			if ( !checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_ART_ERW", "" ) && 
				 !checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_ART_ERW", "ja" )  &&
			 	 !checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_ART_ERW", "nein" )  &&
				 !checkFilledTable( "IArtTexteErweitert" ) ) {
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_ART_ERW gesetzt, aber Tabelle IArtTexteErweitert fehlt." );
			}
			// Wenn 'ja' oder 'nein' zu Erweiterte Ergebnistexte gesetzt hat, so darf die Tabelle nicht 
			// vorhanden sein!
			if ( checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_ART_ERW", "ja" )  ||
				 checkEntryOfTableDetailStruktur( "IDetailStruktur", "F_ART_ERW", "nein" )  ) {
				// Same F_ART_ERW rules for IDetailStruktur and IArtTexteErweitert.
				if ( checkFilledTable( "IArtTexteErweitert" ) ) {
					throw new GenerateException( "Fehler: Tabelle IDetailStruktur F_ART_ERW=nein/ja, aber Tabelle IArtTexteErweitert existiert." );
				}
			}

		}

		// ====================== F ================================================================
		if ( checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_IND", "ja" ) ) {
			// Individuelle Ergebnistexte
			if ( !checkFilledTable( "FArtTexteIndividuell" ) || !checkFilledTable( "FArtTyp" ) ) {
				// F_ART_IND "ja" requires both FArtTexteIndividuell and FArtTyp to have rows.
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_ART_IND=ja, aber Tabellen FArtTexteIndividuell/FArtTyp fehlen." );
			}
		}
		if ( checkEntryOfTableDetailStruktur( "FDetailStruktur", "F_ART_IND", "nein" ) ) {
			// Individuelle Ergebnistexte
			if ( checkFilledTable( "FArtTexteIndividuell" ) || checkFilledTable( "FArtTyp" ) ) {
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur F_ART_IND=nein, aber Tabellen FArtTexteIndividuell/FArtTyp existiert." );
			}
		}

		// ====================== H ================================================================
		if ( checkEntryOfTableDetailStruktur( "HDetailStruktur", "H_ART_IND", "ja" ) ) {
			// Individuelle Ergebnistexte
			if ( !checkFilledTable( "HArtTexteIndividuell" ) || !checkFilledTable( "HArtTyp" ) ) {
				throw new GenerateException( "Fehler: Tabelle HDetailStruktur H_ART_IND=ja, aber Tabellen FArtTexteIndividuell/HArtTyp fehlen." );
			}
		}
		// H_ART_IND "nein" forbids rows in HArtTexteIndividuell and HArtTyp.
		if ( checkEntryOfTableDetailStruktur( "HDetailStruktur", "H_ART_IND", "nein" ) ) {
			// Individuelle Ergebnistexte
			if ( checkFilledTable( "HArtTexteIndividuell" ) || checkFilledTable( "HArtTyp" ) ) {
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur H_ART_IND=nein, aber Tabellen HArtTxt_erw/HArtTyp existiert." );
			}
		}

		// ====================== I ================================================================
		if ( checkEntryOfTableDetailStruktur( "IDetailStruktur", "I_ART_IND", "ja" ) ) {
			// Individuelle Ergebnistexte
			if ( !checkFilledTable( "IArtTexteIndividuell" ) || !checkFilledTable( "IArtTyp" ) ) {
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur I_ART_IND=ja, aber Tabellen IArtTxt_erw/IArtTyp fehlen." );
			}
		}
		// I_ART_IND "nein" forbids rows in IArtTexteIndividuell and IArtTyp.
		if ( checkEntryOfTableDetailStruktur( "IDetailStruktur", "I_ART_IND", "nein" ) ) {
			// Individuelle Ergebnistexte
			if ( checkFilledTable( "IArtTexteIndividuell" ) || checkFilledTable( "IArtTyp" ) ) {
				throw new GenerateException( "Fehler: Tabelle FDetailStruktur I_ART_IND=nein, aber Tabellen IArtTxt_erw/IArtTyp existiert." );
			}
		}
	}
	// Ergebnis-Tabelle aus Memory
	private Table getSystemTableByName( String tablename ) throws GenerateException {
		// The first table whose caption matches exactly is returned, and the scan stops there.
		// Unlike checkFilledTable, a missing table is an error here rather than false.
		Table result = null;
		boolean found = false;
		List tables = sgbd.getSgbdParameters().getTables().getTable();
		for( ListIterator it = tables.listIterator(); it.hasNext() && !found;  ) {
			Table table = (Table) it.next();
			if ( table.getCaption().compareTo( tablename ) == 0 ) {
				result = table;
				found = true;
			}
		}
		if ( result == null ) {
			throw new GenerateException( "Fehler: Tabelle " + tablename + " ist nicht vorhanden." );
		}
		return result;
	}


	// Ueberpruefe, ob bestimmter Eintrag in Spalte 0 steht (Spalte 1: ja/nein)
	private boolean checkEntryOfTableDetailStruktur( String tablename, String entryname, String entryvalue ) {
		// Searches tables with the given caption for the first row whose cell 0 equals entryname,
		// then compares cell 1 exactly and case-sensitively. A row ["F_UWB_ERW","ja"] matches "ja"
		// but not "Ja". A missing table or row gives false, and a row shorter than two cells reads
		// the missing cells as "".
		boolean fertig = false;
		boolean result = false;
		List tables = sgbd.getSgbdParameters().getTables().getTable();

		for( ListIterator it = tables.listIterator(); it.hasNext() && !fertig;  ) {
			Table table = (Table) it.next();
			if ( table.getCaption().compareTo( tablename) == 0 ) {

				List trs = table.getTr();
				// fertig stops both loops at the first row whose name matches, so any later
				// duplicate row of the same name is ignored.
				for( ListIterator ittr = trs.listIterator(); ittr.hasNext() && !fertig; ) {
					Tr tr = (Tr) ittr.next();
					List tds = tr.getTd();

					String col0value = "";
					String col1value = "";
					int col = 0;					
					for( ListIterator ittd = tds.listIterator(); ittd.hasNext(); ) {
						String value = (String) ittd.next();
						if ( col == 0 ) {
							col0value = value;
						}
						if ( col == 1 ) {
							col1value = value;
						}
						col++;
					}

					if(  col0value.compareTo( entryname ) == 0 ) {
						result = col1value.compareTo( entryvalue ) == 0;
						fertig = true;
					}
				}
			}
		}
		return result;
	}



	// Pruefe, ob bestimmte Tabelle eingetragen ist
	private boolean checkFilledTable( String tablename ) {
		// True only if a table with this caption exists and has at least one row. A missing table
		// gives false, without an exception.
		boolean fertig = false;
		boolean result = false;
		List tables = sgbd.getSgbdParameters().getTables().getTable();

		for( ListIterator it = tables.listIterator(); it.hasNext() && !fertig;  ) {
			Table table = (Table) it.next();
			if ( table.getCaption().compareTo( tablename ) == 0 ) {

				List trs = table.getTr();
				ListIterator ittr = trs.listIterator();
				result = ittr.hasNext();
				fertig = true;
			}
		}
		return result;
	}

	// Pruefe, ob Artergebnistabelle vollstaendig gefuellt ist!
	private boolean filledTableDetailStruktur( Table table ) {
		// True when every row has a non-empty column 1. Whitespace counts as filled, because only
		// the length is tested, and rows with a single cell are ignored. With no rows the result
		// is true.
		boolean filled = true;
		List trs = table.getTr();

		for( ListIterator ittr = trs.listIterator(); ittr.hasNext(); ) {
			Tr tr = (Tr) ittr.next();
			List tds = tr.getTd();

			int col = 0;					
			for( ListIterator ittd = tds.listIterator(); ittd.hasNext(); ) {
				String value = (String) ittd.next();
				if ( col == 1 ) {
					filled = filled && value.length() > 0; 
				}
				col++;
			}
		}
		return filled;
	}
	// Pruefe, ob Artergebnistabelle vollstaendig leer ist!
	private boolean emptyTableDetailStruktur( Table table ) {
		// Mirror of filledTableDetailStruktur: true when every column-1 cell has length 0, and
		// also true with no rows, so both helpers agree on an empty table.
		boolean empty = true;
		List trs = table.getTr();

		for( ListIterator ittr = trs.listIterator(); ittr.hasNext(); ) {
			Tr tr = (Tr) ittr.next();
			List tds = tr.getTd();

			int col = 0;					
			for( ListIterator ittd = tds.listIterator(); ittd.hasNext(); ) {
				String value = (String) ittd.next();
				if ( col == 1 ) {
					empty = empty && value.length() == 0; 
				}
				col++;
			}
		}
		return empty;
	}
	// Pruefe, ob bestimmter Job eingebunden
	private boolean isJobIncluded( String jobname ) {
		// Job names match case-insensitively, but the include's use value must be exactly "yes". A
		// matching name in an include with another use value does not stop the scan, and later
		// includes are still checked.
		boolean jobIsIncluded = false;
		List includes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();
		for ( ListIterator it = includes.listIterator(); it.hasNext() && !jobIsIncluded; ) {
			StandardJobInclude include = (StandardJobInclude) it.next();
			for ( ListIterator it2 = include.getJobNames().getName().listIterator(); it2.hasNext() && !jobIsIncluded;  ) {
				String name = ((Name)it2.next()).getContent();
				if ( ( name.compareToIgnoreCase( jobname) == 0 ) && ( include.getUse().compareTo( "yes" ) == 0 ) ) {
					jobIsIncluded = true;
				}
			}
		}
		return jobIsIncluded;
	}


}
