-- The cwt3 database on this machine's MariaDB and its user (run as root: mysql -uroot < this file).
CREATE DATABASE IF NOT EXISTS cwt3;
CREATE USER IF NOT EXISTS 'tt_cachemap'@'localhost' IDENTIFIED BY 'tt_cachemap';
CREATE USER IF NOT EXISTS 'tt_cachemap'@'127.0.0.1' IDENTIFIED BY 'tt_cachemap';
GRANT ALL ON cwt3.* TO 'tt_cachemap'@'localhost';
GRANT ALL ON cwt3.* TO 'tt_cachemap'@'127.0.0.1';
