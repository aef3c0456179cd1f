/*
 * Runs the library end to end against one in-memory database, with the access handler and
 * ScheduleBo sharing a single data source and the wrapper sitting on the handler. It calls the
 * same access id twice, logs a standalone access, then writes a refresh task and a two-task batch.
 * Finally it prints each task of that batch with its id, key and status.
 */
package com.gartafen.base;

import com.fesco.pafa.dto.FResponse;
import com.gartafen.base.access.ApiAccessWrapper;
import com.gartafen.base.access.IAccessTask;
import com.gartafen.base.access.impl.DefaultAccessHandler;
import com.gartafen.base.model.ApiAccess;
import com.gartafen.base.schedule.bo.impl.ScheduleBo;
import com.gartafen.base.schedule.model.TbBatch;
import com.gartafen.base.schedule.model.TbBatchTaskBase;
import com.gartafen.base.schedule.model.vo.TbBatchTaskFragment;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Uses the library as a caller does, on H2 in Oracle mode standing in for Oracle:
 * mvn -B -q test-compile exec:java -Dexec.mainClass=com.gartafen.base.Example -Dexec.classpathScope=test
 */
public class Example {

	/**
	 * An in-memory H2 database in Oracle mode, with schema.sql loaded once.
	 */
	public static DataSource dataSource(String name) {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so later connections see the same tables; the name picks which database.
		DataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
		// schema.sql runs on every call, so callers pass a new name each time, as the tests do
		// with System.nanoTime().
		DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(new ClassPathResource("schema.sql")), dataSource);
		return dataSource;
	}

	public static void main(String[] args) {
		DataSource dataSource = dataSource("example");
		DefaultAccessHandler handler = new DefaultAccessHandler();
		handler.setDataSource(dataSource);
		ApiAccessWrapper wrapper = new ApiAccessWrapper();
		wrapper.setAccessHandler(handler);
		ScheduleBo scheduleBo = new ScheduleBo();
		scheduleBo.setDataSource(dataSource);

		IAccessTask task = new IAccessTask() {
			public FResponse execute(ApiAccess access) {
				System.out.println("task runs for " + access.getAccessId());
				FResponse res = new FResponse();
				res.setMessage("paid " + access.getReqData());
				return res;
			}
		};
		// Both rounds use access id order-1: the first runs the task and stores its response, the
		// second replays it, so "task runs" prints only once.
		for (int i = 0; i < 2; i++) {
			ApiAccess access = new ApiAccess();
			access.setAccessId("order-1");
			access.setReqData("100");
			FResponse res = wrapper.doAccessControll(access, task);
			System.out.println("call " + (i + 1) + ": success=" + res.isSuccess() + " message=" + res.getMessage());
		}

		// No access id is set here; the tests show that a blank id is given a 36-character UUID
		// when the access is logged.
		ApiAccess log = new ApiAccess();
		log.setUrl("/ping");
		log.setStatus("DONE");
		wrapper.logAccessControll(log);
		System.out.println("logged access " + log.getAccessId());

		scheduleBo.insertRefreshTask("report-1", "reportProcessor", "{}", "nightly");
		TbBatch batch = new TbBatch();
		batch.setBatchName("example batch");
		batch.setCreatedBy("example");
		List<TbBatchTaskBase> tasks = new ArrayList<TbBatchTaskBase>();
		for (String key : new String[] { "task-1", "task-2" }) {
			TbBatchTaskBase batchTask = new TbBatchTaskBase();
			batchTask.setBizKey(key);
			tasks.add(batchTask);
		}
		Long batchId = scheduleBo.insertBatchTask(batch, tasks);
		for (TbBatchTaskFragment fragment : scheduleBo.queryBatchTaskResult(batchId)) {
			System.out.println("batch " + batchId + " task " + fragment.getBatchTaskId() + " " + fragment.getBizKey() + " " + fragment.getStatus());
		}
	}
}
