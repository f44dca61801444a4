/*
 * Builds the Spring context from applicationContext.xml on the first getBean call and keeps it for
 * the life of the process; the method is synchronized so that concurrent first calls build it
 * once.
 */
package com.dorvotra.hygeia.framework.util;

import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 取 classpath 上 applicationContext.xml 中配置的实现类
 */
public class BeanHelper {

	private static ApplicationContext context;

	public static synchronized Object getBean(Class type) {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context.getBean(type);
	}

	public static void copyProperties(Object source, Object target) {
		// Copies each property that has the same name on both sides, is readable on source and
		// writable on target.
		BeanUtils.copyProperties(source, target);
	}

}
