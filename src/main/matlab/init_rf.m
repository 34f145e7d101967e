function param = init_rf(K)
% Settings of a random forest of trees
param.bootstrap = true;
param.K = K;
param.extratrees = false;
