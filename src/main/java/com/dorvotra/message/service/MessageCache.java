/*
 * Caches each user's to-do counts for five minutes per user-and-role key. query decides whether to
 * rebuild; getUserTask loads the user's task definitions through MessageDao and counts matching
 * rows for each, either by a column-equals-value test on a named table or by running configured
 * SQL with :name placeholders filled from the user's info. Only tasks with a positive count become
 * maps of taskName, taskUrl and taskCount; a task that throws is printed and skipped. The single
 * instance is created lazily under a lock, and its two concurrent maps are shared by all callers.
 */
package com.dorvotra.message.service;

import com.dorvotra.biz.entity.ZBA1;
import com.dorvotra.biz.util.UserBizInfo;
import com.dorvotra.hygeia.framework.exception.HygeiaException;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.message.dao.MessageDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageCache {
    private static MessageCache cache=null;
    private Map<String,Object>  data=new ConcurrentHashMap<String,Object>();
    private Map<String,Long> version=new ConcurrentHashMap<String, Long>();

    /**
     * 300000 ms is five minutes; an entry at least this old is rebuilt on the next query.
     */
    private static long refreshInterval=300000;

    private MessageCache(){

    }

    public static synchronized MessageCache getInstance(){
        if(cache==null){
            cache=new MessageCache();
        }
        return cache;
    }

    private void save(String key,Object value) {
        data.put(key, value);
        // version keeps the millisecond time the entry was built, which query compares with
        // refreshInterval.
        version.put(key, new Date().getTime());
    }


    public Object query(String userid,String roleid){
        String key=userid+"_"+roleid;
        Long lastVer=version.get(key);
        if (lastVer==null){
            save(key,getUserTask(userid,roleid));
        }else{
            long now=new Date().getTime();
            // Example: built at 1,000,000 ms, a query at 1,300,000 ms gives 300,000 and rebuilds;
            // at 1,299,999 the cached list is returned.
            if (now-lastVer>=refreshInterval){
                save(key,getUserTask(userid,roleid));
            }
        }
        return  data.get(key);
    }

    private List<Map> getUserTask(String userid,String roleid){
        MessageDao messageDao = new MessageDao();
        List<ZBA1> zba1Ls = messageDao.queryUserTask(userid, roleid);
        List<Map> todoLs = new ArrayList<Map>();

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.putAll(UserBizInfo.getUserInfo());
        Pattern pattern = Pattern.compile(":([\\w\\d_]+)");
        for (ZBA1 zba1 : zba1Ls) {
            try {
                long count = 0;
                // Any bzb005 other than "0", null included, takes the configured-SQL path.
                if (!"0".equals(zba1.getBzb005())) {
                    String runSql = zba1.getBzb006();
                    Matcher matcher = pattern.matcher(runSql);
                    while (matcher.find()) {
                        if (paramMap.get(matcher.group(1)) != null) {
                            // Appending \b makes :id match only as a whole token, so :idx is left
                            // for its own match.
                            runSql = runSql.replaceAll(matcher.group() + "\\b", paramMap.get(matcher.group(1)));
                        } else {
                            // One missing variable aborts only this task; the catch below skips it
                            // and the loop goes on.
                            throw new HygeiaException("任务配置ID" + zba1.getBzb001() + "找不到变量[" + matcher.group(1) + "]");
                        }
                    }
                    if ("1".equals(zba1.getBzb009())) {
                        // bzb021 must parse as an integer; the data-right SQL is appended to the
                        // configured SQL before counting.
                        runSql = runSql + UserBizInfo.getDataRightSQL(Integer.parseInt(zba1.getBzb021()));
                    }
                    // Wrapping the SQL as a subquery counts its rows whatever columns it selects.
                    count = DBHelper.executeLong("select count(*) from (" + runSql + ")");
                } else {
                    count = DBHelper.executeLong("select count(*) from " + zba1.getBzb002() + " where "
                            + zba1.getBzb003() + " = " + zba1.getBzb004());
                }
                if (count > 0) {
                    Map todo = new HashMap();
                    todo.put("taskName", zba1.getBzb008());
                    todo.put("taskUrl", zba1.getBzb007());
                    todo.put("taskCount", count);
                    todoLs.add(todo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return todoLs;
    }
}
