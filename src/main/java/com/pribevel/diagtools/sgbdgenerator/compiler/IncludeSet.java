/*
 * Holds include names in insertion order without duplicates; add returns whether the name was new,
 * and clone builds an independent set by re-adding a copy of each name in the same order.
 */
package com.pribevel.diagtools.sgbdgenerator.compiler;

import java.util.Iterator;
import java.util.Vector;

public class IncludeSet implements Cloneable{

	Vector includes = null;

	public IncludeSet(){
		includes = new Vector();
	}

	public Object clone(){
		IncludeSet cloneInc = new IncludeSet();
		for(Iterator it = getIncludes().iterator();it.hasNext();){
			String fname = new String((String) it.next()); 
				cloneInc.add( fname);
		}
		return cloneInc;
	}
	
	public boolean contains(String include){
		return includes.contains(include);
	}

	/**
	 * Vector.contains compares with equals, so an equal name added a second time is rejected and
	 * returns false.
	 */
	public boolean add(String include){
		boolean bAdded = false;
		if( !includes.contains(include)){
			includes.add(include);
			bAdded=true;
		}
		return bAdded;
	}

	Vector getIncludes(){
		return includes;
	}
}
