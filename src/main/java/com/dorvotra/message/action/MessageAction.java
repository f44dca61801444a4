/*
 * Serves the current user's to-do summary as JSON: getUserTask takes the cached list from
 * MessageManager, prints it to the response as a JSON array, and returns the result name "none"
 * because the body is already written.
 */
package com.dorvotra.message.action;

import com.dorvotra.hygeia.web.BaseAction;
import com.dorvotra.message.service.MessageManager;

import java.io.IOException;
import java.io.PrintWriter;

import net.sf.json.JSONArray;

public class MessageAction extends BaseAction {
    private static final long serialVersionUID = -5001485499749695325L;

    public String getUserTask() throws IOException {
        // The encoding must be set before getWriter is called, or the writer keeps the default
        // charset.
        getResponse().setCharacterEncoding("UTF-8");
        PrintWriter printWriter = getResponse().getWriter();
        printWriter.print(JSONArray.fromObject(MessageManager.getUserTodoList()).toString());
        return "none";
    }
}
