/*
 * If commit itself throws, the catch rolls back as well. The finally block then closes the
 * connection, whose own rollback is harmless after a commit, leaving the thread with no connection
 * for its next request.
 */
package com.dorvotra.hygeia.web;

import com.dorvotra.hygeia.framework.util.DBHelper;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

/**
 * 每个请求一个事务：Action 正常结束后提交，抛出异常时回滚，最后关闭当前线程的连接
 */
public class TransactionInterceptor extends AbstractInterceptor {

	public String intercept(ActionInvocation invocation) throws Exception {
		try {
			String result = invocation.invoke();
			DBHelper.commit();
			return result;
		} catch (Exception e) {
			DBHelper.rollback();
			throw e;
		} finally {
			DBHelper.close();
		}
	}

}
