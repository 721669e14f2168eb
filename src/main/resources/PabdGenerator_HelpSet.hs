<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset version="2.0">
  <title>PABD-Generator</title>
  <maps>
    <homeID>html.index</homeID>
    <mapref location="pabdhilfe/Map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Inhalt</label>
    <type>javax.help.TOCView</type>
    <data>pabdhilfe/TOC.xml</data>
  </view>
  <view>
    <name>Index</name>
    <label>Index</label>
    <type>javax.help.IndexView</type>
    <data>pabdhilfe/Index.xml</data>
  </view>
  <view>
    <name>Search</name>
    <label>Suchen</label>
    <type>javax.help.SearchView</type>
    <data engine="com.sun.java.help.search.DefaultSearchEngine">pabdhilfe/JavaHelpSearch</data>
  </view>
</helpset>
