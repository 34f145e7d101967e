function get_link_list(VIM, input_idx, gene_names, maxcount, file_name)
% The links from the regulators in input_idx by decreasing weight
ngenes = size(VIM, 1);
if nargin < 2, input_idx = 1:ngenes; end
if nargin < 3, gene_names = cellstr(num2str((1:ngenes)', 'G%d')); end
if nargin < 4, maxcount = Inf; end
if nargin < 5, fid = 1; else fid = fopen(file_name, 'w'); end
if numel(gene_names) ~= ngenes
    error('%d gene names for %d genes', numel(gene_names), ngenes);
end
links = ~eye(ngenes);
links(setdiff(1:ngenes, input_idx), :) = false;
[regulators, targets] = find(links);
[weights, order] = sort(VIM(links), 'descend');
for i = 1:min(maxcount, numel(weights))
    fprintf(fid, '%s\t%s\t%g\n', gene_names{regulators(order(i))}, gene_names{targets(order(i))}, weights(i));
end
if fid ~= 1, fclose(fid); end
