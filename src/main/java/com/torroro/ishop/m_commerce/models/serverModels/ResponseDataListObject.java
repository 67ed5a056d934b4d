package com.torroro.ishop.m_commerce.models.serverModels;

/**
 * The server's reply envelope {status, statusCode, msg, data, version} for the list calls: "data"
 * is a JSON array (or, for the paged searches, a page object). data stays a JSON tree; the caller
 * turns it into the type it needs.
 */
public class ResponseDataListObject extends ResponseDataObject {
}
