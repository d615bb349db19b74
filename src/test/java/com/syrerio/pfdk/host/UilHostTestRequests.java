package com.syrerio.pfdk.host;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * The host's context over a plain request, without a server running.
 */
public class UilHostTestRequests
{
	public static final String BASE = "http://127.0.0.1:8080/";

	/**
	 * A context for a request of BASE + page, with parameters given as name, value, name, value...
	 */
	public static UilHostServletContext context(final String page, final String... parameters)
	{
		InvocationHandler handler = new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				String name = method.getName();
				if (name.equals("getParameter")) {
					for (int i = 0; i < parameters.length; i += 2)
						if (parameters[i].equals(args[0]))
							return parameters[i + 1];
					return null;
				}
				if (name.equals("getScheme"))
					return "http";
				if (name.equals("getServerName"))
					return "127.0.0.1";
				if (name.equals("getServerPort"))
					return Integer.valueOf(8080);
				if (name.equals("getContextPath"))
					return "";
				if (name.equals("getRequestURL"))
					return new StringBuffer(BASE + page);
				throw new UnsupportedOperationException(name);
			}
		};
		return new UilHostServletContext((HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, handler));
	}

	/**
	 * Fails unless every script and image that html names under BASE is on the class path, as the
	 * host serves them from there.
	 */
	public static void assertResourcesExist(String html)
	{
		Matcher m = Pattern.compile(Pattern.quote(BASE) + "([^\"']+\\.(js|gif))").matcher(html);
		while (m.find())
			assertNotNull(m.group(1), UilHostTestRequests.class.getClassLoader().getResource(m.group(1)));
	}
}
