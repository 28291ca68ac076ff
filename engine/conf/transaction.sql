-- Tables of the business-transaction records in MariaDB: the coordinator's superior and
-- inferior records (TransactionDB) and the superior/inferior status log (DBLog).
CREATE TABLE IF NOT EXISTS superiortable (
  txid VARCHAR(255) NOT NULL,
  starttime VARCHAR(32),
  stoptime VARCHAR(32),
  preparetime_b BIGINT,
  prepare_time_e BIGINT,
  confirmtime_b BIGINT,
  confirmtime_e BIGINT,
  canceltime_b BIGINT,
  result VARCHAR(255),
  canceltime_e BIGINT,
  status VARCHAR(32),
  deciderAddr VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS inferiortable (
  txid VARCHAR(255) NOT NULL,
  inferiorId VARCHAR(255),
  status VARCHAR(32),
  preparetime_b BIGINT,
  preparetime_e BIGINT,
  confirmtime_b BIGINT,
  confirmtime_e BIGINT,
  canceltime_b BIGINT,
  canceltime_e BIGINT
);
CREATE TABLE IF NOT EXISTS superior (
  id INT AUTO_INCREMENT PRIMARY KEY,
  transactionId VARCHAR(255),
  transactiontype VARCHAR(16),
  superiortype VARCHAR(16),
  superiorid VARCHAR(255),
  superioraddress VARCHAR(255),
  begintime VARCHAR(32),
  statustime VARCHAR(32),
  status VARCHAR(32),
  comments VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS inferior (
  id INT AUTO_INCREMENT PRIMARY KEY,
  transactionId VARCHAR(255),
  superiorid VARCHAR(255),
  inferiorid VARCHAR(255),
  inferioraddress VARCHAR(255),
  enrolltime VARCHAR(32),
  statustime VARCHAR(32),
  status VARCHAR(32),
  comments VARCHAR(255)
);
