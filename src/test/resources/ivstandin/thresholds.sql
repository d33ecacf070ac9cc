-- Link thresholds of the sample network: ping and bandwidth above the switch (2) and the PLC (3), ping above the
-- access point (5) and the tablet (6). Samples up to minute 29000001: each minute for the last 6 hours, alternately
-- high (ping 4 ms, 10 % failures, recv 40 %, xmit 10 %) and low (2 ms, 0 %, 20 %, 0 %), so every average is
-- 3 ms, 5 %, 30 %, 5 %; before that every 12 hours for a year, at those averages.
DELETE FROM threshsample;
DELETE FROM threshold;
INSERT INTO threshold (ThreshId, DescId, Type, Enabled, V1Thr, V2Thr, ReportedState) VALUES
  (1, 3, 0, 1, 5000, 20, 0), (2, 3, 1, 1, 80, 70, 0), (3, 2, 0, 1, 5000, 20, 0), (4, 2, 1, 0, 80, 70, 0),
  (5, 5, 0, 1, 5000, 20, 0), (6, 6, 0, 1, 1000, 10, 0);
INSERT INTO threshsample (ThreshId, SampleNo, V1, V2)
  SELECT ThreshId, 29000001 - seq, IF(seq % 2 = 0, 4, 2) * IF(Type = 0, 1000, 10), IF(seq % 2 = 0, 10, 0)
  FROM threshold, seq_0_to_359;
INSERT INTO threshsample (ThreshId, SampleNo, V1, V2)
  SELECT ThreshId, 29000001 - 360 - 720 * seq, 3 * IF(Type = 0, 1000, 10), 5 FROM threshold, seq_0_to_729;
