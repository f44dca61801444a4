/*
 * Keeps the page number and page size per thread. initPagination must run on the same thread
 * before getPaginatedList, which otherwise finds no array and throws.
 */
package com.dorvotra.sys.util;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页：页号 page 和每页行数 pageSize 取自请求
 */
public class PagerHelper {

	private static final ThreadLocal<int[]> PAGE = new ThreadLocal<int[]>();

	public static void initPagination(HttpServletRequest request) {
		PAGE.set(new int[] { number(request.getParameter("page"), 1), number(request.getParameter("pageSize"), 10) });
	}

	/**
	 * @return 当前页的行
	 */
	public static List getPaginatedList(List list) {
		int[] page = PAGE.get();
		int from = Math.min((page[0] - 1) * page[1], list.size());
		// Page 3 of size 10 on 25 rows gives rows 20 to 25; a page past the end gives an empty
		// view of the list.
		return list.subList(from, Math.min(from + page[1], list.size()));
	}

	private static int number(String value, int defaultValue) {
		// Only 1 to 999999999 without leading zeros is accepted, so parseInt cannot overflow; 0,
		// -1, 01 or text fall back to the default.
		return value == null || !value.matches("[1-9]\\d{0,8}") ? defaultValue : Integer.parseInt(value);
	}

}
