function vi = tree_ensemble(X, y, param, nb_trees)
% Importance of each column of X for predicting y, averaged over the trees
[n, p] = size(X);
vi = zeros(1, p);
for t = 1:nb_trees
    nodes = {(1:n)'};
    if param.bootstrap, nodes = {randi(n, n, 1)}; end
    while ~isempty(nodes)
        s = nodes{end};
        nodes(end) = [];
        m = numel(s);
        if m < 2 || all(y(s) == y(s(1))), continue; end
        best = 0;
        for j = randperm(p, param.K)
            % Reduction by each cut between distinct values, or a random one
            [xs, order] = sort(X(s, j));
            cs = cumsum(y(s(order)));
            k = (1:m - 1)';
            if param.extratrees
                k = max(1, sum(xs < xs(1) + rand * (xs(m) - xs(1))));
            end
            r = cs(k).^2 ./ k + (cs(m) - cs(k)).^2 ./ (m - k) - cs(m)^2 / m;
            r(xs(k) == xs(k + 1)) = -Inf;
            [gain, i] = max(r);
            if gain > best
                best = gain;
                best_j = j;
                best_cut = xs(k(i));
            end
        end
        if best > 0
            vi(best_j) = vi(best_j) + best;
            left = X(s, best_j) <= best_cut;
            nodes = [nodes, {s(left), s(~left)}];
        end
    end
end
vi = vi / nb_trees;
