-- Target of ToolsStarter and the id2targetId domain of DBCacheMapService (MySQL; MariaDB here):
-- target id to terminal number. Loading it again empties the table.
DROP TABLE IF EXISTS tc_tt_cachemap;
CREATE TABLE tc_tt_cachemap (
	id VARCHAR(64) NOT NULL PRIMARY KEY,
	target_id VARCHAR(32) NOT NULL,
	tiid VARCHAR(64),
	corp_id VARCHAR(64)
);
