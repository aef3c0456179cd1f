/*
 * Work run by ApiAccessWrapper, returning the response to be stored.
 */
package com.gartafen.base.access;

import com.fesco.pafa.dto.FResponse;
import com.gartafen.base.model.ApiAccess;

public interface IAccessTask {
	public FResponse execute(ApiAccess access);
}
