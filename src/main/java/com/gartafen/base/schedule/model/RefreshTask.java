/*
 * Holds one scheduled task as a mutable bean of four strings: a key, a processor, the content and
 * an optional remark, each set through a constructor or setter and read back through a getter.
 */
package com.gartafen.base.schedule.model;

/**
 * @Description: 调度任务定义
 */
public class RefreshTask {
	/**
	 * 持久化key
	 */
	private String persistentKey;
	/**
	 * 任务处理器
	 */
	private String processor;
	/**
	 * 需要调度的任务内容
	 */
	private String content;
	
	/**
	 * Optional free text, left null when the three-argument constructor is used.
	 */
	private String remark;
	
	public RefreshTask(String persistentKey, String processor, String content) {
		// Delegates to the full constructor with a null remark, so both constructors share one
		// assignment path.
		this(persistentKey,processor,content,null);
	}
	
	public RefreshTask(String persistentKey, String processor, String content, String remark) {
		super();
		this.persistentKey = persistentKey;
		this.processor = processor;
		this.content = content;
		this.remark = remark;
	}
	
	public String getPersistentKey() {
		return persistentKey;
	}

	public void setPersistentKey(String persistentKey) {
		this.persistentKey = persistentKey;
	}

	public String getProcessor() {
		return processor;
	}

	public void setProcessor(String processor) {
		this.processor = processor;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// Prints remark before content, so a long content string comes last.
		return "RefreshTask [persistentKey=" + persistentKey + ", processor="
				+ processor + ",remark=" + remark+ ", content=" + content + "]";
	}
	
	
}
