-- 流程定义
create table if not exists zea1 (bze001 varchar2(50) primary key, bze002 varchar2(200), bze003 varchar2(50), bze004 varchar2(10));
-- 流程环节
create table if not exists zea2 (bze005 varchar2(50) primary key, bze001 varchar2(50), bze007 varchar2(200), bze008 varchar2(10),
  bze009 varchar2(10), bze010 varchar2(10), bze011 varchar2(10), bze012 varchar2(10), bze013 varchar2(500), bze014 varchar2(500),
  bze016 varchar2(200), bze017 varchar2(200));
-- 环节权限
create table if not exists zea3 (bze005 varchar2(50), bze019 varchar2(50), bze020 varchar2(10));
-- 环节配置：跳转、脚本、状态表
create table if not exists zea4 (bze005 varchar2(50), bze021 varchar2(10), bze022 varchar2(4000));
-- 流程实例
create table if not exists zea6 (bze030 number(19) primary key, bze001 varchar2(50), bze032 date, bze033 date, bze034 varchar2(10),
  bze052 varchar2(500), bze042 varchar2(200));
-- 活动实例
create table if not exists zea7 (bze035 number(19) primary key, bze030 number(19), bze005 varchar2(50), bze036 date, bze037 date,
  bze038 varchar2(50), bze039 varchar2(10), bze040 varchar2(500), bze041 varchar2(500), bze045 varchar2(50), bze046 number(10) default 0);
-- 活动实例参数
create table if not exists zea9 (bze035 number(19), bze043 varchar2(200), bze044 varchar2(4000));
-- 待办提醒配置
create table if not exists zba1 (bzb001 number(19) primary key, bzb002 varchar2(100), bzb003 varchar2(100), bzb004 varchar2(200),
  bzb005 varchar2(10), bzb006 varchar2(4000), bzb007 varchar2(500), bzb008 varchar2(200), bzb009 varchar2(10), bzb021 varchar2(10));
-- 待办提醒授权
create table if not exists zba2 (bzb001 number(19), bzb011 varchar2(50), bzb012 varchar2(10));
-- 用户角色
create table if not exists sys_user_role (user_id varchar2(50), role_id varchar2(50));
-- 编号
create table if not exists sys_maxno (name varchar2(50) primary key, maxno number(19));
