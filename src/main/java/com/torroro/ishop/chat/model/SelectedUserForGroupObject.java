/*
 * Serializable pair of id and identifier for a user picked for a group.
 */
package com.torroro.ishop.chat.model;

import java.io.Serializable;

public class SelectedUserForGroupObject implements Serializable {
	public String id;
	public String identifier;
}
