-- Tables of the engine's records in MariaDB: one row per finished instance and one per
-- recorded activity (receive, reply, invoke, assign), written by Records2DB.
CREATE TABLE IF NOT EXISTS workflowinstance (
  instanceid VARCHAR(128) NOT NULL PRIMARY KEY,
  type VARCHAR(128),
  begintime VARCHAR(32),
  finishtime VARCHAR(32),
  status VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS workflowactivity (
  id INT AUTO_INCREMENT PRIMARY KEY,
  instanceid VARCHAR(128) NOT NULL,
  name VARCHAR(128),
  type VARCHAR(64),
  begintime VARCHAR(32),
  finishtime VARCHAR(32),
  status VARCHAR(32),
  transactionid VARCHAR(128)
);
