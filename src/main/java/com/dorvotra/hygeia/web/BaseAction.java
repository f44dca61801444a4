/*
 * Gives Struts actions the current request and response and two ways to report a result: action
 * messages and errors for the page, or a JSON object with one message field written straight to
 * the response.
 */
package com.dorvotra.hygeia.web;

import com.dorvotra.hygeia.framework.exception.HygeiaException;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

/**
 * Action 基类：请求、响应，以及给页面或 JSON 应答的提示信息
 */
public class BaseAction extends ActionSupport {

	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	public String getParameter(String name) {
		return getRequest().getParameter(name);
	}

	public void setAttribute(String name, Object value) {
		getRequest().setAttribute(name, value);
	}

	/**
	 * 页面上显示的提示信息
	 */
	public void saveMessage(String text) {
		addActionMessage(text);
	}

	/**
	 * 页面上显示的错误信息，并回滚事务
	 */
	public void saveError(Exception e) {
		// TransactionInterceptor commits when an action returns normally, so an action that
		// catches its own exception rolls back here before reporting it.
		DBHelper.rollback();
		// A null message is shown as the text null.
		addActionError(String.valueOf(e.getMessage()));
	}

	/**
	 * 以 JSON 应答 {"message":text}
	 */
	public void setJSONReturn(String text) {
		JSONObject json = new JSONObject();
		json.put("message", text);
		// The content type is set before getWriter, since the writer's charset is fixed once it is
		// obtained.
		getResponse().setContentType("application/json;charset=UTF-8");
		try {
			getResponse().getWriter().print(json.toString());
		} catch (IOException e) {
			throw new HygeiaException(e.getMessage());
		}
	}

	/**
	 * 以 JSON 应答错误信息，并回滚事务
	 */
	public void saveJSONError(Exception e) {
		DBHelper.rollback();
		setJSONReturn(String.valueOf(e.getMessage()));
	}

}
