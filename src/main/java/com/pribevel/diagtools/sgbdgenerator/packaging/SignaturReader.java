package com.pribevel.diagtools.sgbdgenerator.packaging;

import java.io.File;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

public class SignaturReader extends PushbackReader {

  private String beginnKommentarMarker;
  private String endeKommentarMarker;
  private String newLine;
  private File datei = null;
  private String beginHash;
  private String endHash;
  private String beginHashLine;
  private String endHashLine;
  private String signatur  = null;
  private int begLen;
  private int endLen;
  private boolean formatOk = false;

  /**
   * Konstruktor
   *
   * @param in Eingabecharakterstream
   * @param beginCommentMarker Beginkommentarzeichen
   * @param endCommentMarker Endekommentarzeichen 
   * @param newLine String der den Zeilentrenner darstellt (z.B. "\r\n")
   * @param beginHash String, der im Beginn-Fingerprint steht
   * @param endHash String, der im End-Fingerprint steht
	 */
	public SignaturReader(Reader in, String beginCommentMarker,
						  String endCommentMarker,
						  String newLine,
						  String beginHash,
						  String endHash) {
	  super(in , Math.max(
		   					beginHash.length()
							+ beginCommentMarker.length() 
		                    + endCommentMarker.length()
		                    + newLine.length(),
							endHash.length() 
                            + beginCommentMarker.length()
                            + endCommentMarker.length() 
                            + newLine.length()
                            ));
      this.newLine = newLine;
	  this.beginHash = beginHash;
	  this.endHash = endHash;
	  beginnKommentarMarker = beginCommentMarker;
	  endeKommentarMarker = endCommentMarker;

	  beginHashLine = beginnKommentarMarker+beginHash+endeKommentarMarker+newLine;
	  endHashLine = beginnKommentarMarker+endHash+endeKommentarMarker+newLine;
	  begLen = beginHashLine.length();
	  endLen = endHashLine.length(); 
   }


   /**
   * Vergleicht die Arrays elementweise; false, wenn das zweite Array
   * kuerzer ist oder ein Zeichen abweicht
   */
  private boolean isEqualArray(char[] first, char[] second ) {
    boolean ident = true;
    for(int i=0; i<first.length;i++){
      try{
        if (first[i] != second[i]){
          ident = false;
          break;
	    }
	  }
      catch(ArrayIndexOutOfBoundsException ai){
        ident = false;
        break;
      }
    }
    return(ident);
  }

  /**
   * Es wird überprüft, ob Daten aus dem Character-Stream zu filtern sind,
   * oder ob diese direkt weitergegeben werden können.
   * Erkannt wird dies dadurch, dass der Character-Stream mit dem beginHashLine
   * beginnt ...
   */
  public int read() throws IOException {
    //Signatur
    char[] cArray = new char[begLen];
    int len = super.read(cArray , 0, begLen);
    int c;
    if (isEqualArray(cArray,beginHashLine.toCharArray() )){
      signatur = "";
      formatOk = false;
      return(readSig());        //runterfiltern des Hashes
    }
    else{
      //keine Signatur, direkt zurückretournieren
     if(len != -1) {
        super.unread(cArray,0,len);
        c = super.read();
      }else
        c = -1;
    }
    return(c);
  }

  /**
   * Solange Signatur erkannt und Zeichen
   * gefiltert aus dem Stream werden
   *
   * wird rekursiv auf read() aufgerufen
   */
  private int readSig() throws IOException{
    while (true) {
      char[] cArray = new char[endLen];
      int len = super.read(cArray , 0, endLen);
      if (isEqualArray(cArray,endHashLine.toCharArray() )){
        formatOk = true;
        return(read());
      }
      else
        if(len!=-1) {
          super.unread(cArray,0,len);
          signatur = signatur + (char)super.read() ; //übernehme im String zum später finden
          continue;      //naechstes Zeichen pruefen
        }
      //bei EOF
      return(-1);
    }
  }

  /**
   * @return signatur im String Hex-Format
   */
  public String hashHex(){
    if (signatur!=null && formatOk){
      int sLen = signatur.length();
      if (sLen < beginnKommentarMarker.length()
                + endeKommentarMarker.length()
                + newLine.length())
        return (null);
      return(signatur.substring(beginnKommentarMarker.length(),
                                sLen - newLine.length() -
                                endeKommentarMarker.length()));
    }
    else
      return(null);
  }


}
