// The start: a stand-in for the server that deploys the scheduler.
var scheduler = new com.ralvotra.scheduler2.ScheduleManager();
scheduler.setCluster( new com.ralvotra.server.cluster.ClusterServiceMBean() {} );
scheduler.setSession( new com.ralvotra.server.session.SessionServiceMBean() {} );
scheduler.start();
