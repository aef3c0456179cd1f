/*
 * Base for JDBC data access classes: holds a JdbcTemplate and an optional schema name used to
 * qualify table and sequence names in built SQL.
 */
package com.gartafen.base.dao;

import com.gartafen.base.util.StringTools;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public abstract class AbstractBaseDao {
	private JdbcTemplate jdbcTemplate;
	private String schema = "";

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	protected void initTemplateConfig() {

	}

	/**
	 * Rebuilds the template only when there is none or the data source differs, then calls the
	 * initTemplateConfig hook.
	 */
	public final void setDataSource(DataSource dataSource) {
		if (this.jdbcTemplate == null || dataSource != this.jdbcTemplate.getDataSource()) {
			this.jdbcTemplate = createJdbcTemplate(dataSource);
			initTemplateConfig();
		}
	}

	public final DataSource getDataSource() {
		return (this.jdbcTemplate != null ? this.jdbcTemplate.getDataSource() : null);
	}

	public final JdbcTemplate getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	public final void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
		initTemplateConfig();
	}

	protected JdbcTemplate createJdbcTemplate(DataSource dataSource) {
		return new JdbcTemplate(dataSource);
	}

	protected String getSchemaObjectName(String obj) {
		if(StringTools.isEmptyByTrim(obj)) return null;
		// A blank name gives null, a blank schema leaves the name untouched, otherwise both are
		// trimmed: " hr " and "TB_BATCH" give "hr.TB_BATCH".
		return StringTools.isEmptyByTrim(schema) ? obj:(schema.trim()+"."+obj.trim());
	}

	protected int executeUpdateSql(String sql, Object... args) {
		return this.getJdbcTemplate().update(sql, args);
	}

	protected Long getNextSequenceValue(String seqName) {
		if (null == seqName || "".equals(seqName)) {
			return null;
		}
		// The name is concatenated into the SQL, so it may carry a schema prefix.
		String sql = "select " + seqName + ".nextval FROM dual";
		return this.getJdbcTemplate().queryForLong(sql);
	}
}
