package com.fesco.pafa.dto;

/**
 * Stand-in for the outside class com.fesco.pafa.dto.FResponse, which no registry serves: a response
 * bean with only the members that this library calls.
 */
public class FResponse {
	private boolean success = true;
	private String rspCode;
	private String message;

	/**
	 * A successful response.
	 */
	public FResponse() {
	}

	/**
	 * A failed response carrying the message.
	 */
	public FResponse(String message) {
		this.success = false;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getRspCode() {
		return rspCode;
	}

	public void setRspCode(String rspCode) {
		this.rspCode = rspCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
