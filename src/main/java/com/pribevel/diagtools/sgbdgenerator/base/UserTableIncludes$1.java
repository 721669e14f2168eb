package com.pribevel.diagtools.sgbdgenerator.base;

/*synthetic*/ class 			UserTableIncludes$1
{

}
