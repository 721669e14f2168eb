package com.pribevel.diagtools.sgbdgenerator.base;

/*synthetic*/ class 			UserJobIncludes$1
{

}
