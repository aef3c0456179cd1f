/*
 * Tests how ApiAccessWrapper guards a task by its access id over DefaultAccessHandler and an H2
 * database: a run stores the result, a repeat replays it, and unfinished or concurrent rows block
 * the task. The runs counter shows whether the task body executed at all.
 */
package com.gartafen.base.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fesco.pafa.dto.FResponse;
import com.gartafen.base.Example;
import com.gartafen.base.access.impl.DefaultAccessHandler;
import com.gartafen.base.model.ApiAccess;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class ApiAccessWrapperTest {
	private DefaultAccessHandler handler = new DefaultAccessHandler();
	private ApiAccessWrapper wrapper = new ApiAccessWrapper();
	private JdbcTemplate jdbc;
	/**
	 * JUnit builds a new instance for each test, so this counts task executions within one test
	 * only.
	 */
	private int runs;

	@Before
	public void setUp() {
		// A nanoTime-based name gives each test its own database.
		handler.setDataSource(Example.dataSource("access" + System.nanoTime()));
		wrapper.setAccessHandler(handler);
		jdbc = handler.getJdbcTemplate();
	}

	private ApiAccess access(String accessId) {
		ApiAccess access = new ApiAccess();
		access.setAccessId(accessId);
		access.setReqData("100");
		return access;
	}

	/**
	 * A non-null failure makes the task throw it instead of returning a response.
	 */
	private FResponse run(String accessId, final RuntimeException failure) {
		return wrapper.doAccessControll(access(accessId), new IAccessTask() {
			public FResponse execute(ApiAccess access) {
				runs++;
				if (failure != null) {
					throw failure;
				}
				FResponse res = new FResponse();
				res.setRspCode("OK");
				res.setMessage("paid " + access.getReqData());
				return res;
			}
		});
	}

	@Test
	public void runsTaskOnceThenReplaysStoredResponse() {
		FResponse first = run("a1", null);
		assertTrue(first.isSuccess());
		ApiAccess row = handler.getTbAccess("a1");
		assertEquals("DONE", row.getStatus());
		assertTrue(row.getResData().contains("\"message\":\"paid 100\""));
		assertNotNull(row.getEndTime());

		FResponse second = run("a1", null);
		assertEquals(1, runs);
		assertTrue(second.isSuccess());
		assertEquals("OK", second.getRspCode());
		assertEquals("paid 100", second.getMessage());
	}

	@Test
	public void unfinishedRowsRefuseToRun() throws Exception {
		// beginTbAccess leaves the row unfinished, so the wrapper refuses to run and answers with
		// rspCode DOING.
		handler.beginTbAccess(access("a2"));
		FResponse doing = run("a2", null);
		assertFalse(doing.isSuccess());
		assertEquals("DOING", doing.getRspCode());

		jdbc.update("insert into tb_access(access_id,status) values('a3','TODO')");
		FResponse todo = run("a3", null);
		assertFalse(todo.isSuccess());
		assertEquals(null, todo.getRspCode());
		assertEquals(0, runs);
	}

	@Test
	public void throwingTaskLeavesErrorAndReplaysFailure() {
		FResponse res = run("a4", new IllegalStateException("boom"));
		assertFalse(res.isSuccess());
		assertTrue(res.getMessage().contains("boom"));
		assertEquals("ERROR", handler.getTbAccess("a4").getStatus());

		// The replay must not run the task again, so runs stays 1 and the stored failure message
		// comes back unchanged.
		FResponse replay = run("a4", null);
		assertEquals(1, runs);
		assertFalse(replay.isSuccess());
		assertEquals(res.getMessage(), replay.getMessage());
	}

	@Test(expected = ConcurrentAccessException.class)
	public void secondBeginOnSameIdIsConcurrent() throws Exception {
		handler.beginTbAccess(access("a5"));
		handler.beginTbAccess(access("a5"));
	}

	@Test
	public void logGivesBlankIdUuidAndWritesWholeRow() {
		// A blank id counts as missing and is replaced by a UUID.
		ApiAccess access = access(" ");
		access.setStatus("DONE");
		access.setResData("{}");
		access.setStartTime(new Date());
		access.setEndTime(new Date());
		wrapper.logAccessControll(access);

		assertEquals(36, access.getAccessId().length());
		ApiAccess row = handler.getTbAccess(access.getAccessId());
		assertEquals("DONE", row.getStatus());
		assertEquals("{}", row.getResData());
		assertEquals("100", row.getReqData());
		assertNotNull(row.getStartTime());
		assertNotNull(row.getEndTime());
	}

	@Test
	public void blankTableIsTbAccessAndSchemaPrefixesIt() {
		// A blank table name falls back to tb_access once the handler is used.
		handler.setTable(" ");
		handler.logTbAccess(access("s1"));
		assertEquals("tb_access", handler.getTable());

		jdbc.execute("create schema app");
		// An empty copy of tb_access under schema app.
		jdbc.execute("create table app.tb_access as select * from tb_access where 1=0");
		// The schema is trimmed, and from here reads and writes go to app.tb_access, so s1 in the
		// plain table is no longer found and that table keeps its single row.
		handler.setSchema(" app ");
		handler.logTbAccess(access("s2"));
		assertNotNull(handler.getTbAccess("s2"));
		assertEquals(null, handler.getTbAccess("s1"));
		assertEquals(1, jdbc.queryForObject("select count(*) from tb_access", Integer.class).intValue());
	}
}
