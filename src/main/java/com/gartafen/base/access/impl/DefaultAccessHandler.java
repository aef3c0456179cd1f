/*
 * Stores access control records in one JDBC table, by default tb_access under the configured
 * schema, with one row per access id. A run inserts its row as DOING, the result is written back
 * by access id, and a failed insert on a duplicate id is reported as ConcurrentAccessException.
 */
package com.gartafen.base.access.impl;

import com.gartafen.base.access.ConcurrentAccessException;
import com.gartafen.base.access.IAccessHandler;
import com.gartafen.base.dao.AbstractBaseDao;
import com.gartafen.base.model.ApiAccess;
import com.gartafen.base.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.RowMapper;

//status TODO:待处理 DOING:处理中 ERROR:错误 DONE:已完成
public class DefaultAccessHandler extends AbstractBaseDao implements IAccessHandler {

	/**
	 * Blank means the default name; getSchemaTable fills it in on first use.
	 */
	private String table = "";
	
	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}
	
	/**
	 * Example: schema "app" and a blank table give "app.tb_access"; with a blank schema the bare
	 * table name is used.
	 */
	protected String getSchemaTable() {
		if (StringTools.isEmptyByTrim(table)) {
			table = "tb_access";
		}
		return super.getSchemaObjectName(table);
	}

	@Override
	public ApiAccess getTbAccess(String accessId) {
		String sql = "select access_id,url,req_data,res_data,status,start_time,end_time,remark from "+this.getSchemaTable()+" where access_id = ? ";
		Object[] params = new Object[] { accessId };
		// Columns are read by position, so the select list order must match the setters below.
		List<ApiAccess> results = this.getJdbcTemplate().query(sql, params, new RowMapper<ApiAccess>() {
			public ApiAccess mapRow(ResultSet rs, int rowNum) throws SQLException {
				ApiAccess access = new ApiAccess();
				access.setAccessId(rs.getString(1));
				access.setUrl(rs.getString(2));
				access.setReqData(rs.getString(3));
				access.setResData(rs.getString(4));
				access.setStatus(rs.getString(5));
				access.setStartTime(rs.getTimestamp(6));
				access.setEndTime(rs.getTimestamp(7));
				access.setRemark(rs.getString(8));
				return access;
			}
		});

		// Returns the first matching row, or null when none exists.
		if (results != null && !results.isEmpty()) {
			return results.get(0);
		}

		return null;
	}

	public int endTbAccess(ApiAccess access) {
		// end_time comes from the database clock; returns the updated row count, 0 when no row has
		// this id.
		String sql = "update "+this.getSchemaTable()+" set res_data=?,end_time=systimestamp,status = ? where access_id = ?";
		Object[] params = new Object[] { access.getResData(), access.getStatus(), access.getAccessId() };
		return this.getJdbcTemplate().update(sql, params);
	}

	public void beginTbAccess(ApiAccess access) throws ConcurrentAccessException {
		String accessId = access.getAccessId();
		String url = access.getUrl();
		String data = access.getReqData();
		String remark = access.getRemark();
		try {
			// Status DOING and start_time are set in the SQL, so any status or start time on the
			// argument is ignored.
			String sql = "insert into "+this.getSchemaTable()+"(access_id,url,req_data,status,start_time,remark) values(?,?,?," + "'DOING',systimestamp,?)";

			Object[] params = new Object[] { accessId, url, data, remark };
			this.getJdbcTemplate().update(sql, params);
		} catch (DuplicateKeyException e) {
			// A duplicate access_id means another call has already begun this id.
			throw new ConcurrentAccessException("已发起相同标识[" + accessId + "]的服务，本次访问失败!", e);
		}
	}

	public void logTbAccess(ApiAccess access) {
		// Unlike beginTbAccess, every column including status and both times is taken from the
		// argument as given.
		String sql = "insert into "+this.getSchemaTable()+"(access_id,url,req_data,res_data,status,start_time,end_time,remark) values(?,?,?,?,?,?,?,?)";

		Object[] params = new Object[] { access.getAccessId(), access.getUrl(), access.getReqData(), access.getResData(), access.getStatus(), access.getStartTime(),
				access.getEndTime(), access.getRemark() };
		this.getJdbcTemplate().update(sql, params);
	}
}
