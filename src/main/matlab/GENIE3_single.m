function vi = GENIE3_single(expr_matrix, output_idx, input_idx, tree_method, K, nb_trees)
% Weight of each gene of input_idx as a regulator of gene output_idx
ngenes = size(expr_matrix, 2);
if nargin < 3, input_idx = 1:ngenes; end
if nargin < 4, tree_method = 'RF'; end
if nargin < 5, K = 'sqrt'; end
if nargin < 6, nb_trees = 1000; end
input_idx = setdiff(input_idx, output_idx);
if strcmp(K, 'sqrt')
    K = round(sqrt(numel(input_idx)));
elseif strcmp(K, 'all')
    K = numel(input_idx);
elseif ~isnumeric(K) || ~isscalar(K) || K ~= round(K) || K < 1 || K > numel(input_idx)
    error('Bad K: %s', num2str(K));
end
param = init_rf(K);
if strcmp(tree_method, 'ET')
    param.bootstrap = false;
    param.extratrees = true;
elseif ~strcmp(tree_method, 'RF')
    error('Unknown tree method: %s', num2str(tree_method));
end
y = expr_matrix(:, output_idx) / std(expr_matrix(:, output_idx));
vi = zeros(1, ngenes);
vi(input_idx) = tree_ensemble(expr_matrix(:, input_idx), y, param, nb_trees);
