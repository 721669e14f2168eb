<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset version="2.0">
  <title>Help-System</title>
  <maps>
    <homeID>top</homeID>
    <mapref location="hilfe/Map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Inhalt</label>
    <type>javax.help.TOCView</type>
    <data>hilfe/TOC.xml</data>
  </view>
  <view>
    <name>Index</name>
    <label>Index</label>
    <type>javax.help.IndexView</type>
    <data>hilfe/Index.xml</data>
  </view>
  <view>
    <name>Search</name>
    <label>Suchen</label>
    <type>javax.help.SearchView</type>
    <data engine="com.sun.java.help.search.DefaultSearchEngine">hilfe/JavaHelpSearch</data>
  </view>
</helpset>
