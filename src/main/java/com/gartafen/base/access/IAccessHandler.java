package com.gartafen.base.access;

import com.gartafen.base.model.ApiAccess;

public interface IAccessHandler {

	/**
	 * 获取控制表数据
	 * 
	 * @param accessId
	 * @return
	 */
	public ApiAccess getTbAccess(String accessId);

	/**
	 * 开始执行
	 * 
	 * @param access
	 * @throws ConcurrentAccessException
	 */
	public void beginTbAccess(ApiAccess access) throws ConcurrentAccessException;

	/**
	 * Stores the final status and result of a begun access and returns the number of rows updated.
	 */
	public int endTbAccess(ApiAccess access);

	/**
	 * 记录访问情况
	 * 
	 * @param access
	 */
	public void logTbAccess(ApiAccess access);
}
