/*
 * Plain Serializable holder of six strings (title, subject, two URLs, date and author) with no
 * JSON annotations.
 */
package com.torroro.ishop.m_commerce.models;

import java.io.Serializable;

public class ExtraObject implements Serializable {

    public String title;
    public String subject;
    public String webUrl;
    public String imageUrl;
    public String date;
    public String author;

}
