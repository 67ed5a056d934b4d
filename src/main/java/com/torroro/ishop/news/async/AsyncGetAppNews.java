/*
 * Declares an empty class in the news async package.
 */
package com.torroro.ishop.news.async;

public class AsyncGetAppNews {

}
