/*
 * Serializable holder for a chosen user's id, identifier, name and device type.
 */
package com.torroro.ishop.chat.model;

import java.io.Serializable;

public class SelectedIdObject implements Serializable {
	public String id;
	public String identifier;
	public String userName;
	public String deviceType;
}
