function VIM = GENIE3(expr_matrix, input_idx, tree_method, K, nb_trees)
% VIM(i,j) is the weight of the link from regulator i to target j
if ischar(expr_matrix), expr_matrix = load('-ascii', expr_matrix); end
ngenes = size(expr_matrix, 2);
if nargin < 2, input_idx = 1:ngenes; end
if nargin < 3, tree_method = 'RF'; end
if nargin < 4, K = 'sqrt'; end
if nargin < 5, nb_trees = 1000; end
% Text from a command line that reads as numbers
args = {input_idx, K, nb_trees};
for i = find(cellfun(@ischar, args))
    [x, ok] = str2num(args{i});
    if ok, args{i} = x; end
end
[input_idx, K, nb_trees] = args{:};
VIM = zeros(ngenes);
for j = 1:ngenes
    VIM(:, j) = GENIE3_single(expr_matrix, j, input_idx, tree_method, K, nb_trees);
end
