package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewYorkTimesNewsObject {

  @SerializedName("status")
  @Expose
  public String status;
  @SerializedName("copyright")
  @Expose
  public String copyright;
  /**
   * The JSON key "response" is read into a field named data, so callers reach the documents
   * through data.docs and data.meta.
   */
  @SerializedName("response")
  @Expose
  public Data data;

  public class Data {

    @SerializedName("docs")
    @Expose
    public List<Doc> docs = null;
    @SerializedName("meta")
    @Expose
    public Meta meta;

  }

  public class Doc {

    @SerializedName("web_url")
    @Expose
    public String webUrl;
    @SerializedName("snippet")
    @Expose
    public String snippet;
    @SerializedName("lead_paragraph")
    @Expose
    public String leadParagraph;
    /**
     * The underscore is needed because abstract is a reserved word in Java; the JSON key stays
     * "abstract".
     */
    @SerializedName("abstract")
    @Expose
    public String _abstract;
    @SerializedName("print_page")
    @Expose
    public String printPage;
    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("multimedia")
    @Expose
    public List<Multimedium> multimedia = null;
    @SerializedName("headline")
    @Expose
    public Headline headline;
    @SerializedName("keywords")
    @Expose
    public List<Keyword> keywords = null;
    @SerializedName("pub_date")
    @Expose
    public String pubDate;
    @SerializedName("document_type")
    @Expose
    public String documentType;
    @SerializedName("news_desk")
    @Expose
    public String newsDesk;
    @SerializedName("section_name")
    @Expose
    public String sectionName;
    @SerializedName("byline")
    @Expose
    public Byline byline;
    @SerializedName("type_of_material")
    @Expose
    public String typeOfMaterial;
    @SerializedName("_id")
    @Expose
    public String id;
    /**
     * A primitive int, so a missing word_count reads as 0 and cannot be told apart from a real
     * zero.
     */
    @SerializedName("word_count")
    @Expose
    public int wordCount;
    @SerializedName("uri")
    @Expose
    public String uri;
    @SerializedName("print_section")
    @Expose
    public String printSection;

  }

  public class Multimedium {

    @SerializedName("rank")
    @Expose
    public int rank;
    @SerializedName("subtype")
    @Expose
    public String subtype;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives (string, number, map or
     * list). Readers must check the runtime type before casting.
     */
    @SerializedName("caption")
    @Expose
    public Object caption;
    @SerializedName("credit")
    @Expose
    public Object credit;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("height")
    @Expose
    public int height;
    @SerializedName("width")
    @Expose
    public int width;
    @SerializedName("legacy")
    @Expose
    public Legacy legacy;
    /**
     * "subtype" and "subType" are separate JSON keys, each bound to its own field, so both may be
     * filled or either may be null.
     */
    @SerializedName("subType")
    @Expose
    public String subType;
    @SerializedName("crop_name")
    @Expose
    public String cropName;

  }

  public class Byline {

    @SerializedName("organization")
    @Expose
    public Object organization;
    @SerializedName("person")
    @Expose
    public List<Person> person = null;
    @SerializedName("original")
    @Expose
    public String original;

  }

  public class Headline {

    @SerializedName("main")
    @Expose
    public String main;
    /**
     * All Headline fields except main are typed Object, so their JSON shape is not fixed by this
     * model.
     */
    @SerializedName("kicker")
    @Expose
    public Object kicker;
    @SerializedName("content_kicker")
    @Expose
    public Object contentKicker;
    @SerializedName("print_headline")
    @Expose
    public Object printHeadline;
    @SerializedName("name")
    @Expose
    public Object name;
    @SerializedName("seo")
    @Expose
    public Object seo;
    @SerializedName("sub")
    @Expose
    public Object sub;

  }

  public class Keyword {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("rank")
    @Expose
    public int rank;
    @SerializedName("major")
    @Expose
    public String major;

  }

  public class Legacy {

    /**
     * Each size is an int and each image reference is a String. Absent widths and heights read as
     * 0.
     */
    @SerializedName("xlargewidth")
    @Expose
    public int xlargewidth;
    @SerializedName("xlargeheight")
    @Expose
    public int xlargeheight;
    @SerializedName("xlarge")
    @Expose
    public String xlarge;
    @SerializedName("thumbnail")
    @Expose
    public String thumbnail;
    @SerializedName("thumbnailwidth")
    @Expose
    public int thumbnailwidth;
    @SerializedName("thumbnailheight")
    @Expose
    public int thumbnailheight;
    @SerializedName("wide")
    @Expose
    public String wide;
    @SerializedName("widewidth")
    @Expose
    public int widewidth;
    @SerializedName("wideheight")
    @Expose
    public int wideheight;

  }

  public class Meta {

    /**
     * Plain ints, so absent keys give 0 rather than null.
     */
    @SerializedName("hits")
    @Expose
    public int hits;
    @SerializedName("offset")
    @Expose
    public int offset;
    @SerializedName("time")
    @Expose
    public int time;

  }

  public class Person {

    @SerializedName("firstname")
    @Expose
    public String firstname;
    @SerializedName("middlename")
    @Expose
    public String middlename;
    @SerializedName("lastname")
    @Expose
    public String lastname;
    /**
     * Typed Object like title below, so Gson decides the runtime type from the JSON value.
     */
    @SerializedName("qualifier")
    @Expose
    public Object qualifier;
    @SerializedName("title")
    @Expose
    public Object title;
    @SerializedName("role")
    @Expose
    public String role;
    @SerializedName("organization")
    @Expose
    public String organization;
    @SerializedName("rank")
    @Expose
    public int rank;

  }

}
