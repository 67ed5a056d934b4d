/*
 * Declares ISearch as an interface with no members, so implementing it requires no methods.
 */
package com.torroro.ishop.newSearch;

public interface ISearch{
}
