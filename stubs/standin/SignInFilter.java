package standin;

import com.dorvotra.biz.util.UserBizInfo;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the sign-in service, which isn't part of this code. A request with the parameter
 * signIn=<user id> signs that user in: every parameter of the request becomes one of the user's
 * attributes (roleId=1,2 the user's roles, dataRight<type>= the user's data-right condition of that
 * type, any other name a value for the :name placeholders), kept in the session for the requests that follow.
 */
public class SignInFilter implements Filter {

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if (request.getCharacterEncoding() == null) {
			request.setCharacterEncoding("UTF-8");
		}
		String userId = request.getParameter("signIn");
		if (userId != null) {
			UserBizInfo.UserInfo info = new UserBizInfo.UserInfo();
			for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
				String name = names.nextElement();
				info.put(name, request.getParameter(name));
			}
			info.put("userId", userId);
			((HttpServletRequest) request).getSession().setAttribute(UserBizInfo.SESSION_KEY, info);
		}
		chain.doFilter(request, response);
	}

	public void init(FilterConfig config) {
	}

	public void destroy() {
	}

}
