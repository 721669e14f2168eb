/*
 * Writes the include section of a generated source text from an Sgbd model. It emits #include
 * lines for standard tables and standard jobs, and copies user table and user job include files
 * verbatim. Callers must call setSgbd and setPrintWriter first, then generate, generate2 and
 * generate3 in that order; each writes a banner to output and logs progress to protocol. A
 * standard table can depend on whether one of its listed jobs is in use, which StandardJobIncluded
 * looks up in the job include list. A missing file name or an unreadable user file stops
 * generation with GenerateException.
 */
package com.pribevel.diagtools.sgbdgenerator.generator;

import com.pribevel.diagtools.sgbdgenerator.base.Name;
import com.pribevel.diagtools.sgbdgenerator.base.Sgbd;
import com.pribevel.diagtools.sgbdgenerator.base.StandardJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.StandardTableInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserJobInclude;
import com.pribevel.diagtools.sgbdgenerator.base.UserTableInclude;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class GeneratorIncludes 
	{

	// -----------------------------------------------------------------------------------
	// Attribute
	// -----------------------------------------------------------------------------------
	PrintWriter protocol = null;
	PrintWriter output = null;
	
	/**
	 * Model whose include lists every generator method walks from the root each time, so it must
	 * be set before any generate call.
	 */
	Sgbd sgbd = null;


	// -----------------------------------------------------------------------------------
	
	public void setSgbd(Sgbd sgbd)
		{
		this.sgbd = sgbd;		
		}


	// -----------------------------------------------------------------------------------
		
	public void setPrintWriter(PrintWriter output, PrintWriter protocol)
		{
		this.output   = output;		
		this.protocol = protocol;		
		}


	// -----------------------------------------------------------------------------------

	public void generate() throws GenerateException
		{
		protocol.println("generiere Includes (StandardTablesIncludes)");
		output.println("// *******************************************************************");
		output.println("// Includes für Job-Tabellen");
		output.println("// *******************************************************************");	
		output.println();
  		generateStandardTableIncludes();
  		output.println();
  		protocol.println("ok.");	
		}


	// -----------------------------------------------------------------------------------

	public void generate2(String sSpezIncludePath) throws GenerateException
		{
		protocol.println("generiere Includes (UserTableIncludes / StandardJobIncludes)");
  		// The user table files are copied before the job banner, so in the combined output they
  		// directly follow the standard table includes written by generate.
  		generateUserTableIncludes(sSpezIncludePath);
		output.println("// *******************************************************************");
		output.println("// Includes für Jobs");
		output.println("// *******************************************************************");
		output.println();
		generateStandardJobIncludes();
		output.println();
  		protocol.println("ok.");	
		}


	// -----------------------------------------------------------------------------------

	public void generate3(String sSpezIncludePath) throws GenerateException
		{
		protocol.println("generiere Includes (UserJobIncludes)");
		output.println("// *******************************************************************");
		output.println("// SG-spezifische Jobs");
		output.println("// *******************************************************************");
		output.println();
		// User job files are copied after this banner in list order, each followed by a blank
		// line.
		generateUserJobIncludes(sSpezIncludePath);
		output.println();
  		protocol.println("ok.");	
		}


	// -----------------------------------------------------------------------------------
	
	private void generateStandardTableIncludes() throws GenerateException
		{
		StandardTableInclude include;
		List sStandardTableIncludes = sgbd.getIncludes().getStandardIncludes().getStandardTableIncludes().getStandardTableInclude();

		for (Iterator it = sStandardTableIncludes.iterator(); it.hasNext(); ) 
			{
			include = (StandardTableInclude)it.next();
			// Only entries whose use is exactly "yes" (compareTo is case-sensitive) and that carry
			// a JobNames element are considered; an entry without JobNames is skipped even when
			// use is "yes".
			if ( (include.getUse().compareTo("yes") == 0) && (include.getJobNames() != null) )
				{
				// An empty name list means the table does not depend on any job and is always
				// included.
				if (include.getJobNames().getName().size() == 0)
					{
	  				if (include.getFile().length() != 0)
	  					{
	  					output.print("#include \"" + include.getFile() + "\"");
	  					if (include.getDescription() != null)
	  						output.println("\t// " + include.getDescription() );
	  					else
	  						output.println();
		  				} 
		  			else
		  				throw new GenerateException("Fehler: Dateiname für #include Anweisung fehlt");
					}
  				else
  					{	
  					// Liste von JobNames
  					// die Tabelle wird nur eingebunden, wenn einer der angegebenen Jobs included ist
	  				String sIncludedJobname = "";
					// The table is included only when at least one listed job is an included
					// standard job.
					boolean bInclude = false;
					List jobnames = include.getJobNames().getName();
	  				for (Iterator it2 = jobnames.iterator(); it2.hasNext(); ) 
	  					{
	  					String jobname = ((Name)it2.next()).getContent();
	  					// The loop stops at the first job found in use, and that name goes into
	  					// the comment; for names [A, B] with only B in use, A yields false, B
	  					// yields true, and the comment reads "für Job B".
	  					bInclude = bInclude || StandardJobIncluded(jobname);
	  					if (bInclude) 
	  						{
	  						sIncludedJobname = jobname;
	  						break;
	  						}
	  					}	  						
					if (bInclude)
						{
						output.println("// " + include.getType() + " Standard Tabelle (für Job " + sIncludedJobname +")");
						// The empty-file check runs only for tables that are actually selected, so
						// an unselected entry with no file name raises no error.
						if (include.getFile().length() != 0)
							{
							output.print("#include \"" + include.getFile() + "\"");
							if (include.getDescription() != null)
								output.println("\t// " + include.getDescription() );
							else
								output.println();
							}
						else
							throw new GenerateException("Fehler: Dateiname für #include Anweisung fehlt");
						}
  					}
	  			}
			}
		}
	
	// -----------------------------------------------------------------------------------
	
	private boolean StandardJobIncluded(String name) throws GenerateException
		{
 		// Scans every job include and all of its names; the result is true if any entry with use
 		// "yes" lists the name, so a name listed by several entries counts as included as long as
 		// one of them is used.
 		StandardJobInclude include;
		List sStandardJobIncludes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();
		for (Iterator it = sStandardJobIncludes.iterator(); it.hasNext(); ) 
			{
			include = (StandardJobInclude)it.next();
			if (include.getJobNames() != null)
				{
				List jobnames = include.getJobNames().getName();
				for (Iterator itt = jobnames.iterator(); itt.hasNext(); ) 
					{
					String jobname = ((Name)itt.next()).getContent();
					if ((jobname.compareTo(name) == 0) && (include.getUse().compareTo("yes") == 0))
						return true;
					}
				}
			}
		return false;
		}


	// -----------------------------------------------------------------------------------
	
	private void generateStandardJobIncludes() throws GenerateException
		{
		// This call order fixes the order of the four sections in the output; each call writes its
		// own heading and a trailing blank line.
		generateStandardJobIncludesForCategory("standard");
		generateStandardJobIncludesForCategory("optional");
		generateStandardJobIncludesForCategory("code");
		generateStandardJobIncludesForCategory("flash");
		} 


	// -----------------------------------------------------------------------------------
	
	private void generateStandardJobIncludesForCategory(String sCategory) throws GenerateException
		{
		String sType = "";
		boolean bPrintComment = false;

		// A category other than these four gets no heading line.
		if (sCategory.compareTo("code") == 0) output.println("// Standard Codier-Jobs");
		if (sCategory.compareTo("flash") == 0) output.println("// Standard Flash-Jobs");
		if (sCategory.compareTo("optional") == 0) output.println("// optionale Standard Diagnose-Jobs");
		if (sCategory.compareTo("standard") == 0) output.println("// Standard Diagnose-Jobs");
		
		StandardJobInclude sStandardJobInclude;	
		List sStandardJobIncludes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();
		
		// The optional category never takes this shortcut. When every entry of the category after
		// the first has use "yes", only the first entry's file is written, whatever its own use
		// value. For code entries [c0 (no), c1 (yes), c2 (yes)], only c0 is written. A category
		// with no entries also lands here and produces just the heading and a blank line.
		if ((sCategory.compareTo("optional") != 0) && allJobIncluded(sCategory))
			{
			// alle Jobs der Kategorie verwendet: nur den ersten Eintrag der Kategorie einbinden
			for (Iterator i = sStandardJobIncludes.iterator(); i.hasNext(); )
				{
		  		sStandardJobInclude = (StandardJobInclude)i.next();
		  		if (sStandardJobInclude.getCat().compareTo(sCategory) == 0)
	  				{
	  				if (sStandardJobInclude.getFile().length() != 0)
		  				{
		  				output.print("#include \"" + sStandardJobInclude.getFile() + "\"");
		  				if (sStandardJobInclude.getDescription() != null)
		  					output.println("\t// " +  sStandardJobInclude.getDescription() );
		  				// Stops after the first entry of the category, so this branch writes at
		  				// most one include.
		  				break;
		  				} 
		  			else
		  				throw new GenerateException("Fehler: Dateiname für #include Anweisung fehlt");
	  				}
		  		}
			output.println();
			return;
			}
		
		// Otherwise every entry of the category with use "yes" is written in list order, including
		// the first entry if it is marked "yes".
		for (Iterator i = sStandardJobIncludes.iterator(); i.hasNext(); )
			{
	  		sStandardJobInclude = (StandardJobInclude)i.next();

	  		if ((sStandardJobInclude.getCat().compareTo(sCategory) == 0) && (sStandardJobInclude.getUse().compareTo("yes") == 0))
  				{
  				if (sStandardJobInclude.getFile().length() != 0)
	  				{
	  				output.print("#include \"" + sStandardJobInclude.getFile() + "\"");
	  				if (sStandardJobInclude.getDescription() != null)
	  					output.println("\t// " +  sStandardJobInclude.getDescription() );
	  				else
	  					output.println();
	  				} 
	  			else
	  				throw new GenerateException("Fehler: Dateiname für #include Anweisung fehlt");
  				}
	  		}
		// Reached only when the shortcut above did not apply. The standard category then always
		// warns, and optional never does. Code and flash warn unless every entry after the first
		// has use "no". For flash [f0, f1 yes, f2 no], allJobIncluded and noJobIncluded are both
		// false, so a warning is logged; for [f0, f1 no, f2 no], no warning is logged.
		if ((sCategory.compareTo("standard") == 0) || ((sCategory.compareTo("optional") != 0) && !noJobIncluded(sCategory)))
			{
			protocol.println("Warnung: Es wurden nicht alle Standardjobs (" + sCategory +") verwendet!");
			protocol.println("         Applikationen in Fertigung oder Kundendienst sind damit nur bedingt lauffähig.");
			}
		output.println();
		}


	// -----------------------------------------------------------------------------------
	
	private void generateStandardJobIncludes_old() throws GenerateException
		{
		String sCategory = "";
		String sType = "";
		boolean bPrintComment = false;
		boolean bPrintAllIncluded = false;

		// A single pass over the used entries, which assumes entries of one category are adjacent
		// in the list; each change of category between consecutive used entries starts a new
		// heading.
		List sStandardJobIncludes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude(); 
		for (Iterator i = sStandardJobIncludes.iterator(); i.hasNext(); )
			{
			StandardJobInclude sStandardJobInclude = (StandardJobInclude)i.next();
			
			if (sStandardJobInclude.getUse().compareTo("yes") == 0)
				{
				if (sStandardJobInclude.getCat().compareTo(sCategory) != 0)
					{
					sCategory = sStandardJobInclude.getCat();
					bPrintComment = true;

					// This flag only adds the suffix "(alle Jobs included)" to the heading; every
					// used entry is still written individually.
					if (allJobIncluded(sCategory)) bPrintAllIncluded = true;
					}

				if (bPrintComment) 
					{
					// sCategory has just been set to the entry's category, so the blank line is
					// skipped only when that category is empty.
					if (sCategory.length() > 0) output.println();					
					if (sCategory.compareTo("code") == 0) output.print("// " + sStandardJobInclude.getType() + " Standard Codier-Jobs");
					if (sCategory.compareTo("flash") == 0) output.print("// " + sStandardJobInclude.getType() + " Standard Flash-Jobs");
					if (sCategory.compareTo("optional") == 0) output.print("// " + sStandardJobInclude.getType() + " optionale Standard Diagnose-Jobs");
					if (sCategory.compareTo("standard") == 0) output.print("// " + sStandardJobInclude.getType() + " Standard Diagnose-Jobs");
					bPrintComment = false;

  					if (bPrintAllIncluded)
  						{
  						output.println(" (alle Jobs included)");
  						bPrintAllIncluded = false;
  						} 
  					else 
  						output.println("");
					}
				if (sStandardJobInclude.getFile().length() != 0)
					{
					output.print("#include \"" + sStandardJobInclude.getFile() + "\"");
					if (sStandardJobInclude.getDescription() != null)
						output.println("\t// " +  sStandardJobInclude.getDescription() );
				   	} 
				else
		  			throw new GenerateException("Fehler: Dateiname für #include Anweisung fehlt");
				}
	   		}
		}


	// -----------------------------------------------------------------------------------
	
	private void generateUserTableIncludes(String  sSpezIncludePath) throws GenerateException
		{
		// Each user table file is copied in full, in list order, followed by a blank line.
		List includes = sgbd.getIncludes().getUserIncludes().getUserTableIncludes().getUserTableInclude();
		for (Iterator i = includes.iterator(); i.hasNext(); ) 
			{
			UserTableInclude include = (UserTableInclude)i.next();
			// The path prefix is joined to the file name without a separator, so sSpezIncludePath
			// must end with one; for example, "inc/" + "t.b2s" gives "inc/t.b2s".
			readFromIncludeFile(sSpezIncludePath + include.getFile());			
			output.println();
			}
		}


	// -----------------------------------------------------------------------------------
	
	private void generateUserJobIncludes(String  sSpezIncludePath) throws GenerateException
		{
		List includes = sgbd.getIncludes().getUserIncludes().getUserJobIncludes().getUserJobInclude();
		for (Iterator i = includes.iterator(); i.hasNext(); ) 
			{
			UserJobInclude include = (UserJobInclude)i.next();
			readFromIncludeFile(sSpezIncludePath + include.getFile());			
			output.println();
			}
		}


	// -----------------------------------------------------------------------------------

	private boolean allJobIncluded(String category)
		{
		//
		// Der erste Eintrag der Kategorie wird übersprungen; alle weiteren
		// Einträge der Kategorie müssen "use" = yes haben
		//
		boolean skipfirst = false;
		// A category with zero or one entry has nothing to check and returns true. For entries [a,
		// b yes, c no], b keeps the result true and c makes it false.
		boolean allincluded = true;
		List includes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();

		for (ListIterator it = includes.listIterator(); it.hasNext(); )
  			{
  			StandardJobInclude include = (StandardJobInclude)it.next();
  			if (include.getCat().compareTo(category) == 0)
  				{
  				if (skipfirst)
  					allincluded = allincluded && (include.getUse().compareTo("yes") == 0);
  				else 
  					skipfirst = true;
  				}
  			}
		return allincluded;
		}


	// -----------------------------------------------------------------------------------

	public boolean noJobIncluded(String category)
		{
		// Uses the same skip-first rule as allJobIncluded, but requires use to be exactly "no", so
		// any other value counts as used; a category with zero or one entry returns true.
		boolean skipfirst = false;
		boolean noincluded = true;
		List includes = sgbd.getIncludes().getStandardIncludes().getStandardJobIncludes().getStandardJobInclude();

 		for (ListIterator it = includes.listIterator(); it.hasNext(); )
  			{
  			StandardJobInclude include = (StandardJobInclude)it.next();
  			if (include.getCat().compareTo(category) == 0)
  				{
  				if (skipfirst)
  					noincluded = noincluded && (include.getUse().compareTo("no") == 0);
  				else
  					skipfirst = true;
  				}
  			}
		return noincluded;
		}


	// -----------------------------------------------------------------------------------

	private void readFromIncludeFile(String sFilename)  throws GenerateException
		{
		BufferedReader in = null;
		String sLine = "";
		
		try
			{
			in = new BufferedReader(new FileReader(sFilename));
			if (in == null) return;
			
			// readLine drops line terminators and println writes the platform line separator, so
			// the copy matches the file line by line but may use different line endings.
			while (sLine != null)
				{
				sLine = in.readLine();
				if (sLine != null)output.println(sLine);
				}
			// This blank line plus the one the callers print leaves two blank lines after each
			// copied file.
			output.println();	
			in.close();
			}
		catch (IOException e)
			{
	   		// The exception message is logged before it is replaced by a GenerateException that
	   		// names only the file path; a missing file arrives here as FileNotFoundException.
	   		protocol.println(e.getMessage());
			throw new GenerateException("Fehler: Fehler beim Lesen der Datei " + sFilename);
			}
		catch (Exception e)
			{
	   		// Any other exception gets the same handling, so a failed copy always reaches callers
	   		// as GenerateException.
	   		protocol.println(e.getMessage());
			throw new GenerateException("Fehler: Fehler beim Lesen der Datei " + sFilename);
			}
		}


	// -----------------------------------------------------------------------------------
	}
