-- The data that com.dorvotra.workflow.Test expects: process "test" with test1 -> test2 -> test3, and the
-- instance of business key 1 in which test2 was handled and test3 is running. Run again, it starts over:
-- instance 1 and activity instances 1 to 3 are laid anew, and the numbers that getMaxNo gives stay above them.
runscript from 'classpath:schema.sql';
delete from zea9 where bze035 in (select bze035 from zea7 where bze030 = 1 or bze035 <= 3);
delete from zea7 where bze030 = 1 or bze035 <= 3;
delete from zea6 where bze030 = 1;
delete from zea3 where bze005 in ('test1', 'test2', 'test3');
delete from zea4 where bze005 in ('test1', 'test2', 'test3');
delete from zea2 where bze001 = 'test';
delete from zea1 where bze001 = 'test';
insert into zea1 (bze001, bze002, bze003, bze004) values ('test', '测试流程', '0', '0');
insert into zea2 (bze005, bze001, bze007, bze010, bze011, bze012, bze013, bze014) values
  ('test1', 'test', '申请', '0', '0', '1', null, 'test2'),
  ('test2', 'test', '审核', '0', '0', '2', 'test1', 'test3'),
  ('test3', 'test', '审批', '0', '0', '3', 'test2', null);
insert into zea6 (bze030, bze001, bze032, bze034, bze042) values (1, 'test', sysdate, '2', '1');
insert into zea7 (bze035, bze030, bze005, bze036, bze037, bze038, bze039, bze041, bze046) values
  (1, 1, 'test1', sysdate, sysdate, '1001', '0', '2', 0),
  (2, 1, 'test2', sysdate, sysdate, '1001', '0', '3', 0),
  (3, 1, 'test3', sysdate, null, null, '1', null, 0);
merge into sys_maxno key (name) select 'BZE030', greatest(1, nvl(max(maxno), 0)) from sys_maxno where name = 'BZE030';
merge into sys_maxno key (name) select 'BZE035', greatest(3, nvl(max(maxno), 0)) from sys_maxno where name = 'BZE035';
commit;
