/*
 * Provides the three columns Name, Firma and Abteilung. insertRow packs its three strings into one
 * row Vector in header order and passes it to the inherited insertRow.
 */
package com.pribevel.diagtools.pabdgenerator.gui;

import java.util.Vector;

public class TableAuthorsModel extends DynamicTableModel {

    public TableAuthorsModel() {
        super();
        Vector Header = new Vector();
        Header.add( "Name" );
        Header.add( "Firma" );
        Header.add( "Abteilung" );
        this.initColumn( Header );
    }

    public void insertRow( String sName, String sCompany, String sDepartment ) {
        Vector col = new Vector();
        col.add( sName );
        col.add( sCompany );
        col.add( sDepartment );
        super.insertRow( col );
    }
}
