/*
 * Holds a file name and a full image path as two plain strings.
 */
package com.torroro.ishop.m_commerce.models;

public class FileUploadObject {

    public String fileName;
    public String fullImgPath;
}
