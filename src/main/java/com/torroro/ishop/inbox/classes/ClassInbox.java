/*
 * Holds one inbox entry as a plain mutable bean: message id, date-time text, title, body, logo,
 * linked offer, customer, booking and user ids, and flags for selection, read and deleted state.
 * Every accessor only reads or writes its field with no checks, so null strings and zero ids pass
 * straight through unchanged.
 */
package com.torroro.ishop.inbox.classes;

public class ClassInbox {
	private int messageId;
	/**
	 * Kept as text exactly as set; nothing here parses or validates it.
	 */
	private String msgDateTime;
	private String msgDetails;
	private String msgTitle;
	private String logo;
	/**
	 * Selection flag for edit mode; the inbox fragment sets it on every entry in select all,
	 * clears it on cancel and counts it in checkedMsgsNo.
	 */
	private boolean isChecked;
	private int offerId;
	private int customerId;
	private int bookingModelId;

	public int getBookingId() {
		return bookingId;
	}

	public void setBookingId(int bookingId) {
		this.bookingId = bookingId;
	}

	private int bookingId;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	private boolean msgReadStatus;

	public boolean isMsgReadStatus() {
		return msgReadStatus;
	}

	public void setMsgReadStatus(boolean msgReadStatus) {
		this.msgReadStatus = msgReadStatus;
	}

	public String getMsgDateTime() {
		return msgDateTime;
	}

	public void setMsgDateTime(String msgDateTime) {
		this.msgDateTime = msgDateTime;
	}

	public String getMsgDetails() {
		return msgDetails;
	}

	public void setMsgDetails(String msgDetails) {
		this.msgDetails = msgDetails;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	private int userId;
	private boolean msgIsDeleted;

	public boolean isMsgIsDeleted() {
		return msgIsDeleted;
	}

	public void setMsgIsDeleted(boolean msgIsDeleted) {
		this.msgIsDeleted = msgIsDeleted;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getOfferId() {
		return offerId;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getBookingModelId() {
		return bookingModelId;
	}

	public void setBookingModelId(int bookingModelId) {
		this.bookingModelId = bookingModelId;
	}

}
