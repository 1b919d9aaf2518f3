-- Source database of ToolsStarter (Oracle; H2 in Oracle mode stands in for it here): vehicle and
-- person targets, terminals and their bindings, with a few rows. Loaded by the source URL's INIT.
CREATE TABLE te_vehicletarget (id VARCHAR2(64) PRIMARY KEY);
CREATE TABLE te_persontarget (id VARCHAR2(64) PRIMARY KEY);
CREATE TABLE te_terminal (id VARCHAR2(64) PRIMARY KEY, su_mdn VARCHAR2(32), tiid VARCHAR2(64), business_id VARCHAR2(64));
CREATE TABLE tr_tmn_vehicle (id VARCHAR2(64) PRIMARY KEY, vhc_id VARCHAR2(64), tmn_id VARCHAR2(64));

INSERT INTO te_vehicletarget VALUES ('786c20a0-abaa-44f1-a724-a07d307c5b7c-X-gdcli-termx');
INSERT INTO te_vehicletarget VALUES ('vehicle-0002');
INSERT INTO te_vehicletarget VALUES ('vehicle-0003');
INSERT INTO te_persontarget VALUES ('person-0001');
INSERT INTO te_persontarget VALUES ('person-0002');
INSERT INTO te_terminal VALUES ('terminal-0001', '13900000001', 'ti-0001', 'corp-01');
INSERT INTO te_terminal VALUES ('terminal-0002', '13900000002', NULL, 'corp-01');
INSERT INTO te_terminal VALUES ('terminal-0003', '13900000003', 'ti-0003', 'corp-02');
INSERT INTO tr_tmn_vehicle VALUES ('binding-0001', '786c20a0-abaa-44f1-a724-a07d307c5b7c-X-gdcli-termx', 'terminal-0001');
INSERT INTO tr_tmn_vehicle VALUES ('binding-0002', 'vehicle-0002', 'terminal-0002');
INSERT INTO tr_tmn_vehicle VALUES ('binding-0003', 'person-0001', 'terminal-0003');
